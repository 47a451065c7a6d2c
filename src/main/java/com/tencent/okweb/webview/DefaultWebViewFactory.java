/*
 * Builds a DefaultWebView on a MutableContextWrapper around the application context, with
 * over-scroll off, the shared content view id and full-size frame layout params. The wrapper lets
 * the base context be swapped later, and BaseWebView.destroy points it back at the application
 * context; a null application gives null.
 */
package com.tencent.okweb.webview;

import android.app.Application;
import android.content.MutableContextWrapper;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.okweb.ViewIds;

/**
 * 默认WebView构造工厂类
 */
public class DefaultWebViewFactory implements WebViewFactory {

    @Override
    public BaseWebView createWebView(Application context) {
        if (context == null) {
            return null;
        }
        BaseWebView webView = new DefaultWebView(new MutableContextWrapper(context.getApplicationContext()));
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setId(ViewIds.contentViewId);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(params);
        return webView;
    }
}
