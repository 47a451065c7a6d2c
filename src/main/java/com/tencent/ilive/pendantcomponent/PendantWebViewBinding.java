/*
 * Binds the framework's web view to the controller: it is stored in the controller's webView
 * field, given a transparent background (color 0) and an error listener that logs failures.
 * createWidget returns null.
 */
package com.tencent.ilive.pendantcomponent;

import com.tencent.okweb.framework.widget.WebWidget;
import com.tencent.okweb.webview.BaseWebView;
import com.tencent.okweb.webview.binding.WebViewBinding;

public class PendantWebViewBinding implements WebViewBinding {

    public final WebBindingFactory factory;

    public PendantWebViewBinding(WebBindingFactory factory) {
        this.factory = factory;
    }

    @Override
    public void bind(BaseWebView webview) {
        factory.viewController.webView = webview;
        factory.viewController.webView.setBackgroundColor(0);
        factory.viewController.webView.addIReceivedErrorListener(new PendantWebErrorListener(this));
    }

    @Override
    public WebWidget createWidget() {
        return null;
    }
}
