/*
 * An Rx Action0 that shareToWeixin passes to the log compressor as its fallback. When called, it
 * posts a ShareRetryRunnable through TaskBridge, which asks the user whether to retry with some
 * log files filtered. It carries the presenter, the share runnable and the follow-up action that
 * the filtered retry receives as its own fallback.
 */
package com.tencent.news.ui;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.task.entry.TaskBridge;

import rx.functions.Action0;

public class ShareRetryAction implements Action0 {
    public final LogSharePresenter presenter;
    public final Runnable runnable;
    public final Action0 action;

    public ShareRetryAction(LogSharePresenter presenter, Runnable runnable, Action0 action) {
        this.presenter = presenter;
        this.runnable = runnable;
        this.action = action;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15262, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, presenter, runnable, action);
        }
    }

    @Override
    public void call() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15262, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        TaskBridge.getInstance()
                .post(new ShareRetryRunnable(this));
    }
}
