/*
 * Posted by ShareRetryAction.call, it opens the presenter's filter confirmation dialog with the
 * share runnable and the follow-up action stored on that action.
 */
package com.tencent.news.ui;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class ShareRetryRunnable implements Runnable {
    public final ShareRetryAction retryAction;

    public ShareRetryRunnable(ShareRetryAction retryAction) {
        this.retryAction = retryAction;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15261, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, retryAction);
        }
    }

    @Override
    public void run() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15261, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        ShareRetryAction action = this.retryAction;
        // From shareToWeixin the follow-up is the still-too-big action. If the compressor calls it
        // during the filtered retry, the final warning is shown instead of this prompt.
        action.presenter.showFilterConfirmDialog(action.runnable, action.action);
    }
}
