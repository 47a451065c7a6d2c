/*
 * Mutable holder that pairs a pooled web view with two flags. The pool sets `isLoadHFrame` when it
 * starts the frame preload, and the load strategies set `hasLoadUrl`; `toString` formats them for
 * logs.
 */
package com.tencent.okweb.webview.strategy;

import com.tencent.okweb.webview.BaseWebView;

/**
 * WebView的包装对象
 */
public final class WebViewBean {
    /**
     * WebView本身
     */
    public BaseWebView webView;
    /**
     * 内嵌外链
     */
    public String url;
    /**
     * 是否加载了H5 Frame
     */
    public boolean isLoadHFrame = false;
    /**
     * 是否从初始化开始加载过任何url
     */
    public boolean hasLoadUrl = false;

    @Override
    public String toString() {
        return "{ webView: " + webView + "\n"
                + "url: " + url + "\n"
                + "isLoadHFrame: " + isLoadHFrame + "\n"
                + "hasLoadUrl: " + hasLoadUrl + " }\n"
                + "object is @" + Integer.toHexString(hashCode());
    }
}
