package com.tencent.smtt.export.external.extension.interfaces;

/*
 * Stand-in for the X5 (TBS) web SDK (outside code): no X5 core is loaded here, the pages run in the
 * system WebView.
 */
public interface IX5WebViewExtension {

    void setWebViewClientExtension(IX5WebViewClientExtension extension);

    void setVerticalScrollBarEnabled(boolean enabled);
}
