/*
 * Runnable that ForbidCommentSubscriber posts 500 ms after a matching forbid-comment event; it
 * asks the owner's web page view manager to hide comments if they are forbidden.
 */
package com.tencent.news.module.webdetails.detailcontent;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.module.webdetails.webpage.viewmanager.WebPageViewManager;

public class DelayedRefreshTask implements Runnable {

    public final ForbidCommentSubscriber subscriber;

    public DelayedRefreshTask(ForbidCommentSubscriber subscriber) {
        this.subscriber = subscriber;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8261, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, subscriber);
        }
    }

    @Override
    public void run() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8261, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // The manager is read from the subscriber's owner when the task runs, not when it is
        // created, so a null manager at run time makes the task do nothing.
        WebPageViewManager webPageViewManager = subscriber.owner.webPageViewManager;
        if (webPageViewManager != null) {
            webPageViewManager.hideCommentsIfForbidden();
        }
    }
}
