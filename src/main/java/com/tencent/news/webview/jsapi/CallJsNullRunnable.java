/*
 * WebViewDataCallback posts this runnable to the owner's handler when a GET_WEB_VIEW_DATA request
 * fails. When run, it calls the page's error callback with null data and drops the error details.
 */
package com.tencent.news.webview.jsapi;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class CallJsNullRunnable implements Runnable {
    /**
     * Supplies the owner and the error callback name.
     */
    public final WebViewDataCallback dataCallback;

    public CallJsNullRunnable(WebViewDataCallback webViewDataCallback) {
        this.dataCallback = webViewDataCallback;
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15883, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, webViewDataCallback);
        }
    }

    @Override
    public void run() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15883, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this);
            return;
        }
        WebViewDataCallback webViewDataCallback = this.dataCallback;
        // Null data here differs from the empty string CallJsCancelRunnable sends for the POST
        // path.
        webViewDataCallback.owner.callJs(webViewDataCallback.errorCallback, null);
    }
}
