/*
 * WebViewDataCallback posts this runnable to the owner's handler when a GET_WEB_VIEW_DATA request
 * succeeds. When run, it hands the response text to the page's success callback.
 */
package com.tencent.news.webview.jsapi;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class CallJsRunnable implements Runnable {
    public final WebViewDataCallback dataCallback;
    /**
     * The response object already converted to a string on the network side.
     */
    public final String data;

    public CallJsRunnable(WebViewDataCallback webViewDataCallback, String str) {
        this.dataCallback = webViewDataCallback;
        this.data = str;
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15882, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, webViewDataCallback, str);
        }
    }

    @Override
    public void run() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15882, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this);
            return;
        }
        WebViewDataCallback webViewDataCallback = this.dataCallback;
        // callJs runs on whatever thread owns mHandler, not on the network thread that produced
        // the data.
        webViewDataCallback.owner.callJs(webViewDataCallback.successCallback, this.data);
    }
}
