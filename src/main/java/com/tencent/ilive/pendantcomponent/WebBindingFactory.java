/*
 * Supplies bindings to the web client builder: a WebViewAdapter gets a PendantWebViewBinding tied
 * to the controller, which fills the controller's webView when bound; any other adapter type gets
 * null.
 */
package com.tencent.ilive.pendantcomponent;

import com.tencent.okweb.framework.binding.BindingFactory;
import com.tencent.okweb.framework.binding.BindingHandle;
import com.tencent.okweb.framework.core.adapter.WebAdapter;
import com.tencent.okweb.webview.adapter.WebViewAdapter;

public class WebBindingFactory implements BindingFactory {
    public final PendantViewController viewController;

    public WebBindingFactory(PendantViewController viewController) {
        this.viewController = viewController;
    }

    @Override
    public BindingHandle createBinding(WebAdapter webAdapter) {
        if (webAdapter instanceof WebViewAdapter) {
            return new PendantWebViewBinding(this);
        }
        return null;
    }
}
