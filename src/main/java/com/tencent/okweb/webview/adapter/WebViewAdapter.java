/*
 * Connects the WebAdapter lifecycle to one lazily created WebViewBinding and a WebViewWidget built
 * around that binding's WebView. createBinding must run first, because getWidget, bindJsModule,
 * onActivityCreate and the other forwarding methods do nothing or return null while binding is
 * null. release drops both objects, so the next createBinding builds a fresh binding and the next
 * getWidget wraps its WebView.
 */
package com.tencent.okweb.webview.adapter;

import android.app.Activity;

import com.tencent.okweb.framework.binding.ComponentBinding;
import com.tencent.okweb.framework.core.adapter.WebAdapter;
import com.tencent.okweb.framework.jsmodule.JsModule;
import com.tencent.okweb.framework.widget.Widget;
import com.tencent.okweb.utils.LogUtils2;

/**
 * WebView适配器
 * 使用WebView作为底层容器
 */
public class WebViewAdapter extends WebAdapter {
    public WebViewBinding binding;
    public WebViewWidget widget;

    public WebViewAdapter() {
    }

    @Override
    public String toString() {
        return super.toString();
    }

    @Override
    public ComponentBinding createBinding(String key) {
        // The key is ignored, so every call returns the same binding until release.
        if (binding == null) {
            binding = new WebViewBinding();
        }

        return binding;
    }

    @Override
    public Widget getWidget() {
        // The widget is cached on first creation; if the binding had no WebView yet, the widget
        // wraps null and keeps doing so until release.
        if (widget == null && binding != null) {

            widget = new WebViewWidget(binding.getWebView());
        }

        return widget;
    }

    @Override
    public void bindJsModule(JsModule provider) {
        if (binding != null) {
            binding.setJsModuleProvider(provider);
        }
    }


    @Override
    public void onActivityCreate(Activity activity) {
        super.onActivityCreate(activity);
        if (binding == null) {
            LogUtils2.logError("WebViewAdapter", "onActivityCreate: wtf, WebView Binding is null, return");
            return;
        }

        // Puts the WebView into the container recorded by the binding's attachTo.
        binding.addWebView();
    }

    @Override
    public void release() {
        super.release();
        if (binding != null) {
            binding.release();
            binding = null;
        }
        widget = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (binding != null) {
            binding.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (binding != null) {
            binding.onPause();
        }
    }

    @Override
    public boolean canGoBack() {
        // This performs the back navigation when history allows it, and returns true only in that
        // case.
        return binding != null && binding.goBack();
    }

    @Override
    public void loadUrl(String url) {
        if (binding != null) {
            // Loads only while the network is available; a null url reloads the current page.
            binding.loadOfflineUrl(url);
        }
    }

    @Override
    public int getLayoutId() {
        return 0;
    }
}
