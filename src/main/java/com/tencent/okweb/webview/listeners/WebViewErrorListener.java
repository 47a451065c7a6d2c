/*
 * Declares a callback reporting a web view error's code, description and failing URL.
 */
package com.tencent.okweb.webview.listeners;

public interface WebViewErrorListener {
    void onError(int errCode, String errDesc, String failingUrl);
}
