/*
 * Base class for the engine adapter a web client drives: loading URLs, answering whether back
 * navigation is possible, supplying a layout, widget and per-URL ComponentBinding, binding a JS
 * module, and receiving activity lifecycle calls. These core operations throw
 * IllegalStateException unless a subclass overrides them, while the lifecycle hooks, setTitle and
 * setScreenMode do nothing and interceptIntent answers false. Its only state is the extra header
 * map.
 */
package com.tencent.okweb.framework.core.adapter;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.CallSuper;

import com.tencent.okweb.framework.binding.ComponentBinding;
import com.tencent.okweb.framework.jsmodule.JsModule;
import com.tencent.okweb.framework.widget.Widget;

import java.util.HashMap;
import java.util.Map;

public class WebAdapter {

    public Map<String, String> extraHeaders=new HashMap<>();

    /**
     * Empties the map in place before dropping it; since BaseWebClient installs its callbacks map
     * here, this clears the client's callbacks too.
     */
    public void release() {
        if (extraHeaders != null) {
            extraHeaders.clear();
        }
        extraHeaders = null;
    }

    public void setExtraHeaders(Map<String, String> extraHeaders) {
        this.extraHeaders = extraHeaders;
    }

    public void bindJsModule(JsModule module) {
        throw new IllegalStateException("you must implement this method");
    }

    public ComponentBinding createBinding(String url) {
        throw new IllegalStateException("you must implement this method");
    }

    public Widget getWidget() {
        throw new IllegalStateException("you must implement this method");
    }

    public int getLayoutId() {
        throw new IllegalStateException("you must implement this method");
    }

    public void setScreenMode(int mode) {
    }

    @CallSuper
    public void onActivityCreate(Activity activity) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public boolean canGoBack() {
        throw new IllegalStateException("you must implement this method");
    }

    public boolean interceptIntent(Intent intent) {
        return false;
    }

    public void loadUrl(String targetUrl) {
        throw new IllegalStateException("you must implement this method");
    }

    public void setTitle(String title) {
    }

}
