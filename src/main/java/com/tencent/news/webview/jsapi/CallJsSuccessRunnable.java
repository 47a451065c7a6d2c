/*
 * WebViewPostCallback posts this runnable to the owner's handler when a proxied POST succeeds.
 * When run, it hands the response text to the page's success callback.
 */
package com.tencent.news.webview.jsapi;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class CallJsSuccessRunnable implements Runnable {
    /**
     * The response object already converted to a string by WebViewPostCallback.
     */
    public final String data;
    public final WebViewPostCallback postCallback;

    public CallJsSuccessRunnable(WebViewPostCallback webViewPostCallback, String str) {
        this.postCallback = webViewPostCallback;
        this.data = str;
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15885, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, webViewPostCallback, str);
        }
    }

    @Override
    public void run() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15885, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this);
            return;
        }
        WebViewPostCallback webViewPostCallback = this.postCallback;
        // Only the success callback is used; the error callback name on postCallback is ignored
        // here.
        webViewPostCallback.owner.callJs(webViewPostCallback.successCallback, this.data);
    }
}
