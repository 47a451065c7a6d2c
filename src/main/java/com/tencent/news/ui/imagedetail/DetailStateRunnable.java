/*
 * Runnable that DetailLoadTask.run passes to runOnUiThread when a cached detail was found. Unless
 * a patch redirector takes over, it asks the task's activity to show state layout 3.
 */
package com.tencent.news.ui.imagedetail;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class DetailStateRunnable implements Runnable {
    public final DetailLoadTask task;
    public DetailStateRunnable(DetailLoadTask task) {
        this.task = task;
        // The field is assigned before the redirector check, and the constructor continues after
        // redirecting, so task is always set.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6903, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, task);
        }
    }

    @Override
    public void run() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6903, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        task.activity.showStateLayout(3);
    }
}
