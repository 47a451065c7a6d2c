/*
 * Defines a binding handle that can produce a web widget and attach itself to a BaseWebView.
 */
package com.tencent.okweb.webview.binding;

import com.tencent.okweb.framework.binding.BindingHandle;
import com.tencent.okweb.framework.widget.WebWidget;
import com.tencent.okweb.webview.BaseWebView;

public interface WebViewBinding extends BindingHandle {
    WebWidget createWidget();
    void bind(BaseWebView webView);
}
