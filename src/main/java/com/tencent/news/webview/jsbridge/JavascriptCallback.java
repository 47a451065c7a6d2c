/*
 * Sends values from native code back to the page by loading a javascript: URL that calls
 * javascriptBridgeCallBack on the named instance with the stored callback index.
 */
package com.tencent.news.webview.jsbridge;

import com.google.gson.Gson;
import com.tencent.news.webview.api.WebViewBridge;

/**
 * 原生 -> H5 的回调处理类
 */
public class JavascriptCallback {
    private static final String CALLBACK_JS_FORMAT =
            "javascript:%s.javascriptBridgeCallBack(%d, %s);";
    private WebViewBridge mWebView;
    private String instanceName;
    private int index;

    public JavascriptCallback(WebViewBridge webView, String instanceName, int index) {
        this.mWebView = webView;
        this.instanceName = instanceName;
        this.index = index;
    }

    /**
     * Each arg is Gson-serialized and the results are joined with commas; with instance news and
     * index 3, apply("ok") loads javascript:news.javascriptBridgeCallBack(3, "ok");. Nothing is
     * sent when there is no web view.
     */
    public void apply(Object... args) {
        StringBuilder builder = new StringBuilder();
        int length = args.length;
        int i = 0;
        Gson gson;
        gson = new Gson();
        for (Object arg : args) {
            builder.append(gson.toJson(arg));
            if (i < (length - 1)) {
                builder.append(",");
            }
            i++;
        }
        if (mWebView != null) {
            String url = String.format(CALLBACK_JS_FORMAT, instanceName, index, builder.toString());
            mWebView.loadUrl(url);
        }
    }
}
