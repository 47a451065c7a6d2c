/*
 * WebViewPostCallback posts this runnable to the owner's handler when a proxied POST is cancelled.
 * When run, it calls the page's error callback with an empty string as data.
 */
package com.tencent.news.webview.jsapi;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class CallJsCancelRunnable implements Runnable {
    /**
     * Supplies the owner and the error callback name.
     */
    public final WebViewPostCallback postCallback;

    public CallJsCancelRunnable(WebViewPostCallback webViewPostCallback) {
        this.postCallback = webViewPostCallback;
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15887, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, webViewPostCallback);
        }
    }

    @Override
    public void run() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15887, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this);
            return;
        }
        WebViewPostCallback webViewPostCallback = this.postCallback;
        // Passing an empty string rather than a message is what lets a cancel be told apart from a
        // failure reported by CallJsErrorRunnable.
        webViewPostCallback.owner.callJs(webViewPostCallback.errorCallback, "");
    }
}
