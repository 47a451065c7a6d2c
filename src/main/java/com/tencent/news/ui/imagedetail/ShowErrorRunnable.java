/*
 * Posted to the UI thread by LoadDetailTask when no cached detail is found. It sets the activity's
 * state layout to 1, the same state getData sets before loading, while the task goes on to request
 * the detail.
 */
package com.tencent.news.ui.imagedetail;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class ShowErrorRunnable implements Runnable {
    public final LoadDetailTask loadTask;

    public ShowErrorRunnable(LoadDetailTask loadDetailTask) {
        this.loadTask = loadDetailTask;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6931, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, loadDetailTask);
        }
    }

    @Override
    public void run() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6931, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // The activity is reached through the task's owner.
        this.loadTask.owner.showStateLayout(1);
    }
}
