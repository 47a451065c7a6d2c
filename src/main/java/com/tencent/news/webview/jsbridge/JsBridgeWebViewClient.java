/*
 * Adapts the X5 WebView client callbacks to an IWebViewClientBridge built from the
 * script-interface object given at construction, wrapping each WebView in a WebViewBridge before
 * handing it on. For resource loads the bridge may claim the event, and the superclass runs only
 * when it returns false. Page-commit and page-finished run the bridge first and then the
 * superclass. URL overriding is decided wholly by the bridge, with the activity taken from the
 * interface object. Page start injects the JsInjector resource listener before the superclass
 * runs.
 */
package com.tencent.news.webview.jsbridge;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Bitmap;

import com.tencent.news.webview.api.QNWebViewClient;
import com.tencent.news.webview.api.WebViewBridge;
import com.tencent.news.webview.api.system.IWebViewClientBridge;
import com.tencent.news.webview.jsapi.IJsApiScriptInterface;
import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;

/**
 * 集成WebViewClient和java和JS的交互，如会处理所有的客户端事件
 */
public class JsBridgeWebViewClient extends QNWebViewClient {
    private IWebViewClientBridge bridge;
    private static final String TAG = "JsBridgeWebViewClient";
    public IJsApiScriptInterface interfaceObj;

    public JsBridgeWebViewClient(IJsApiScriptInterface obj) {
        super();
        this.interfaceObj = obj;
        // The bridge gets the same object as interfaceObj, but reassigning the public field later
        // changes only what getActivity returns, not what the bridge was given.
        bridge = new WebViewClientBridge(obj);
    }

    private Activity getActivity() {
        // A null interface object yields a null activity, which is still passed on to the bridge
        // in shouldOverrideUrlLoading.
        return interfaceObj == null ? null : interfaceObj.getActivity();
    }

    @TargetApi(21)
    public WebResourceResponse callSuperShouldInterceptRequest(WebView view, WebResourceRequest url) {
        // Exposes the superclass's request-based interception, which this class does not override,
        // so callers can reach that default directly.
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public void onLoadResource(WebView webView, String s) {
        // The bridge's true return means it handled the resource, and the default handling is
        // skipped.
        if (!bridge.onLoadResource(new WebViewBridge(webView), s)) {
            super.onLoadResource(webView, s);
        }
    }

    @Override
    public void onPageCommitVisible(WebView webView, String s) {
        bridge.onPageCommitVisible(new WebViewBridge(webView), s);
        super.onPageCommitVisible(webView, s);
    }

    @Override
    public void onPageFinished(WebView web, String url) {
        bridge.onPageFinished(new WebViewBridge(web), url);
        super.onPageFinished(web, url);
    }

    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        //注入 Js 资源监听
        JsInjector.getInstance().onPageStarted(webView);
        super.onPageStarted(webView, s, bitmap);
    }

    @Override
    @TargetApi(11)
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return bridge.shouldOverrideUrlLoading(new WebViewBridge(view), url, getActivity());
    }

}
