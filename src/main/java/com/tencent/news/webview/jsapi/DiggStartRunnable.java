/*
 * Runs the commentController.diggStart() script in the detail web view, reaching the view through
 * the dismiss listener's show runnable and script interface. The dismiss listener posts it on the
 * interface handler when the popup closes with option type 2.
 */
package com.tencent.news.webview.jsapi;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class DiggStartRunnable implements Runnable {

    public final PopupDismissListener listener;

    public DiggStartRunnable(PopupDismissListener popupDismissListener) {
        this.listener = popupDismissListener;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8623, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, popupDismissListener);
        }
    }

    @Override
    public void run() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8623, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // Posting delays the call, so the web view is checked for null when this runs.
        if (this.listener.showRunnable.scriptInterface.mWebView != null) {
            this.listener.showRunnable.scriptInterface.mWebView.loadUrl("javascript:commentController.diggStart()");
        }
    }
}
