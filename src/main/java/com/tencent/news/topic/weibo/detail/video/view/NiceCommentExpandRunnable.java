/*
 * Runnable posted by NiceCommentExpandListener after a nice comment's text has been expanded. When
 * run, it reaches the view through the listener's view field and calls onExpanded on the view's
 * expand callback, if one is set.
 */
package com.tencent.news.topic.weibo.detail.video.view;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class NiceCommentExpandRunnable implements Runnable {
    public final NiceCommentExpandListener listener;

    public NiceCommentExpandRunnable(NiceCommentExpandListener niceCommentExpandListener) {
        // The listener is stored before the redirector check, so run can reach it in either case.
        this.listener = niceCommentExpandListener;
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(5507, (short) 1);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 1, this, niceCommentExpandListener);
        }
    }

    @Override // java.lang.Runnable
    public void run() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(5507, (short) 2);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 2, (Object) this);
        } else if (NewsListV8NiceCommentView.getExpandCallback(this.listener.view) != null) {
            NewsListV8NiceCommentView.getExpandCallback(this.listener.view).onExpanded();
        }
    }
}
