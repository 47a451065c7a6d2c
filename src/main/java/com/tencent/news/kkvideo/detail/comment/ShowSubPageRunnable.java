/*
 * Second step of the delayed refresh. When the helper has a comment callback and its comments are
 * not shown at run time, it disables commenting. If the helper's collection also has a visible sub
 * page, it tells that collection the sub page is shown.
 */
package com.tencent.news.kkvideo.detail.comment;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * Disables commenting and notifies the sub page, if the comment view is not shown.
 */
public class ShowSubPageRunnable implements Runnable {
    public final DelayedRefreshRunnable delayedRefreshRunnable;

    public ShowSubPageRunnable(DelayedRefreshRunnable delayedRefreshRunnable) {
        this.delayedRefreshRunnable = delayedRefreshRunnable;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10822, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, delayedRefreshRunnable);
        }
    }

    @Override
    public void run() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10822, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // The shown flag is read now, 50 ms after DelayedRefreshRunnable ran, so a comment view
        // opened in between leaves everything unchanged.
        if (delayedRefreshRunnable.helper.commentCallback != null && !delayedRefreshRunnable.helper.isCommentShown) {
            delayedRefreshRunnable.helper.commentCallback.setCommentEnabled(false);
            if (delayedRefreshRunnable.helper.collection != null
                    && delayedRefreshRunnable.helper.collection.isSubPageVisible()) {
                delayedRefreshRunnable.helper.collection.onSubPageShow();
            }
        }
    }
}
