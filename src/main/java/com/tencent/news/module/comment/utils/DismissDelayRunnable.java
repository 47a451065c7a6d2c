/*
 * Clears the popupShowing flag of the CommentActionHelper reached through the given
 * DismissListener; DismissListener posts it 300 ms after a comment popup closes.
 */
package com.tencent.news.module.comment.utils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class DismissDelayRunnable implements Runnable {
    public final DismissListener listener;

    public DismissDelayRunnable(DismissListener listener) {
        super();
        this.listener = listener;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18605, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, listener);
        }
    }

    @Override
    public void run() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18605, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // The helper is reached through listener on each run, so listener must be non-null.
        listener.helper.popupShowing = false;
    }
}
