/*
 * Tears down a BaseWebView. destroyWebView clears the cache and history, detaches the view, then
 * destroys it, and logs any exception instead of rethrowing it. detachFromParent lets a WebWidget
 * parent detach the view through its own method and otherwise removes the view from its parent
 * directly.
 */
package com.tencent.okweb.utils;

import android.view.ViewGroup;

import com.tencent.okweb.framework.widget.WebWidget;
import com.tencent.okweb.webview.BaseWebView;

/**
 * WebView Utils
 */
public class WebViewUtils {

    /**
     * Destroy WebView
     * @param webView WebView
     */
    public static void destroyWebView(BaseWebView webView) {
        try {
            if (webView != null) {
                webView.clearCache(false);
                webView.clearHistory();
                // Detaching happens before destroy, so the parent no longer holds the view once it
                // is destroyed.
                detachFromParent(webView);
                webView.destroy();
            }
        } catch (Exception e) {
            LogUtils2.logInfo("OkWebUtil", "destroyWebView exception, " + e);
        }
    }

    /**
     * detachFromParent
     * @param webView need to detachFromParent
     */
    public static void detachFromParent(BaseWebView webView) {
        if (webView == null) {
            return;
        }
        ViewGroup parent = (ViewGroup)webView.getParent();
        if (parent == null) {
            return;
        }
        if (parent instanceof WebWidget) {
            ((WebWidget)parent).detachWebView();

        } else {
            parent.removeView(webView);
        }


    }

}
