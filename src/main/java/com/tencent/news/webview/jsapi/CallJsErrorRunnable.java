/*
 * WebViewPostCallback posts this runnable to the owner's handler after a proxied POST fails. When
 * run, it passes the page's error callback a message followed by the error code.
 */
package com.tencent.news.webview.jsapi;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class CallJsErrorRunnable implements Runnable {
    /**
     * Text of the HttpCode's native int, or empty when the HttpCode was null.
     */
    public final String code;
    /**
     * The error message from the network layer.
     */
    public final String message;
    public final WebViewPostCallback postCallback;

    public CallJsErrorRunnable(WebViewPostCallback webViewPostCallback, String message, String code) {
        this.postCallback = webViewPostCallback;
        this.message = message;
        this.code = code;
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15886, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, webViewPostCallback, message, code);
        }
    }

    @Override
    public void run() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15886, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this);
            return;
        }
        WebViewPostCallback webViewPostCallback = this.postCallback;
        // The message and code are joined around a fixed label; for example, message "timeout" and
        // code "404" produce "timeout", the label, then "404".
        webViewPostCallback.owner.callJs(webViewPostCallback.errorCallback, this.message + " \u9519\u8bef\u7801:" + this.code);
    }
}
