/*
 * Final step of the screenshot-poster chain. ScreenshotTask asks QrCodeHelper to load its plugin
 * and run this, and it passes the owning WeiboShareDialog's context, intro text and share item to
 * PosterShareLauncher2.shareWeibo.
 */
package com.tencent.news.share.sharedialog;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.share.view.poster.PosterShareLauncher2;

class PosterTask implements Runnable {
    final ScreenshotTask task;
    PosterTask(ScreenshotTask task) {
        this.task = task;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5045, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, task);
        }
    }

    @Override
    public void run() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5045, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // Reached through task, its listener and the listener's owner; all three values are read
        // when this runs, not when the task is built.
        PosterShareLauncher2.shareWeibo(
                task.context,
                task.listener.owner.shareData.getIntro(),
                task.listener.owner.getShareItem());
    }
}
