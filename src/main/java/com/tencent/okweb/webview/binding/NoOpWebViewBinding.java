/*
 * Provides a WebViewBinding that does nothing: it creates no widget and leaves any bound web view
 * untouched.
 */
package com.tencent.okweb.webview.binding;

import com.tencent.okweb.framework.widget.WebWidget;
import com.tencent.okweb.webview.BaseWebView;

public class NoOpWebViewBinding implements WebViewBinding {
    @Override
    public WebWidget createWidget() {
        return null;
    }

    @Override
    public void bind(BaseWebView webView) {
    }
}
