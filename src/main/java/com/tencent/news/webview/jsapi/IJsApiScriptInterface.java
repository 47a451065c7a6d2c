/*
 * Contract for the object that links page script with the native side. It pushes keyed data to
 * script in two variants, reports results or errors back for a request, and exposes the host
 * activity and the WebViewBridge.
 */
package com.tencent.news.webview.jsapi;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.tencent.news.webview.api.WebViewBridge;
import com.tencent.news.webview.jsbridge.IJsResult;
import com.tencent.smtt.sdk.WebView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONObject;

public interface IJsApiScriptInterface {
    /**
     * Runtime retention keeps this marker readable through reflection while the app runs; it
     * declares no elements.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @interface SyncMethod{
    }

    void callJs(String key, Object data);

    void callJsOnUi(String key, Object data);

    void setInstanceName(String referer);

    boolean isDebugWebViewDead(WebView webView);

    Activity getActivity();

    void callBack(@NonNull IJsResult jsCallback);

    void callbackError(JSONObject jsonObject, String errorMsg);

    WebViewBridge getWebViewBridge();
}
