/*
 * Main-thread task created by NiceCommentRefreshListener. It refreshes the
 * NewsListV8NiceCommentView that the listener holds by calling the view class's static
 * refreshCommentView.
 */
package com.tencent.news.topic.weibo.detail.video.view;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class NiceCommentRefreshRunnable implements Runnable {
    public final NiceCommentRefreshListener listener;

    public NiceCommentRefreshRunnable(NiceCommentRefreshListener niceCommentRefreshListener) {
        // The listener is stored before the redirector check, so run can always read its view.
        this.listener = niceCommentRefreshListener;
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(5516, (short) 1);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 1, this, niceCommentRefreshListener);
        }
    }

    @Override // java.lang.Runnable
    public void run() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(5516, (short) 2);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 2, (Object) this);
        } else {
            // The view is passed without a null check; any null handling is left to
            // refreshCommentView.
            NewsListV8NiceCommentView.refreshCommentView(this.listener.view);
        }
    }
}
