/*
 * Presents a BaseWebView as a Widget; getView returns that same instance, which may be null.
 */
package com.tencent.okweb.webview.adapter;

import android.view.View;

import com.tencent.okweb.framework.widget.Widget;
import com.tencent.okweb.webview.BaseWebView;

public class WebViewWidget implements Widget {
    public BaseWebView webView;

    public WebViewWidget(BaseWebView baseWebView) {
        this.webView = baseWebView;
    }

    @Override
    public View getView() {
        return webView;
    }
}
