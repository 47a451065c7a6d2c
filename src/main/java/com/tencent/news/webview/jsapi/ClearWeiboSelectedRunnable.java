/*
 * Runs the page script that clears the selected weibo comment in the detail web view. It reaches
 * that view through the dismiss listener's show runnable and its script interface. The dismiss
 * listener posts it on the interface handler at the end of each dismissal it handles.
 */
package com.tencent.news.webview.jsapi;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class ClearWeiboSelectedRunnable implements Runnable {

    public final PopupDismissListener listener;

    public ClearWeiboSelectedRunnable(PopupDismissListener popupDismissListener) {
        this.listener = popupDismissListener;
        // The field is set before the redirect hook, so it holds the listener even when a
        // constructor redirector exists.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8624, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, popupDismissListener);
        }
    }

    @Override
    public void run() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8624, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // The view is read when the posted task runs, not when it is created, so it is checked for
        // null here.
        if (this.listener.showRunnable.scriptInterface.mWebView != null) {
            this.listener.showRunnable.scriptInterface.mWebView.loadUrl("javascript:commentController.clearWeiboSelected()");
        }
    }
}
