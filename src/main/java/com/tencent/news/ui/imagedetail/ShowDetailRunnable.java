/*
 * Posted to the UI thread by LoadDetailTask when a cached detail exists. It sets the owning
 * activity's state layout to 3. The detail itself reaches the activity separately, through its
 * handler.
 */
package com.tencent.news.ui.imagedetail;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class ShowDetailRunnable implements Runnable {
    public final LoadDetailTask loadTask;

    public ShowDetailRunnable(LoadDetailTask loadDetailTask) {
        this.loadTask = loadDetailTask;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6930, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, loadDetailTask);
        }
    }

    @Override
    public void run() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6930, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // The activity is reached through the task's owner, the same one that started the load.
        this.loadTask.owner.showStateLayout(3);
    }
}
