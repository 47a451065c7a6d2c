/*
 * Runnable that reapplies the helper's comment mode using the helper's current shown flag and the
 * stored mode. It then posts a ShowSubPageRunnable on the parent view 50 ms later, and that
 * runnable checks the shown flag again when it runs.
 */
package com.tencent.news.kkvideo.detail.comment;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * Applies the comment mode, then runs {@link ShowSubPageRunnable} after a short delay.
 */
public class DelayedRefreshRunnable implements Runnable {
    public final KkCommentViewHelper helper;
    public final boolean mode;

    /**
     * Both fields are assigned before the redirector check, so they hold the arguments even when
     * construction is redirected.
     */
    public DelayedRefreshRunnable(KkCommentViewHelper helper, boolean commentCallbackAvailable) {
        this.helper = helper;
        this.mode = commentCallbackAvailable;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10823, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, new Object[]{this, helper, Boolean.valueOf(commentCallbackAvailable)});
        }
    }

    @Override
    public void run() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10823, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        helper.setCommentMode(helper.isCommentShown, mode);
        // The follow-up runnable reaches the helper through this runnable's helper field.
        helper.parentView.postDelayed(new ShowSubPageRunnable(this), 50);
    }
}
