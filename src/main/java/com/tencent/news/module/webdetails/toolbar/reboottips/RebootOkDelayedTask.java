/*
 * Runnable that RebootOkClickListener posts with a one-second delay; it passes the article id held
 * by that listener to RebootLauncher.launchScheme.
 */
package com.tencent.news.module.webdetails.toolbar.reboottips;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.startup.RebootLauncher;

public class RebootOkDelayedTask implements Runnable {
    /**
     * Kept only so its articleId can be read when the task runs.
     */
    public final RebootOkClickListener listener;

    public RebootOkDelayedTask(RebootOkClickListener rebootOkClickListener) {
        this.listener = rebootOkClickListener;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14878, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, rebootOkClickListener);
        }
    }

    @Override // java.lang.Runnable
    public void run() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14878, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
        } else {
            RebootLauncher.launchScheme(this.listener.articleId);
        }
    }
}
