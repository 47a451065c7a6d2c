/*
 * Contract for building a BaseWebView from an Application; DefaultWebViewFactory returns null when
 * given none.
 */
package com.tencent.okweb.webview;

import android.app.Application;

/**
 * WebView构造工厂
 */
public interface WebViewFactory {

    BaseWebView createWebView(Application application);
}
