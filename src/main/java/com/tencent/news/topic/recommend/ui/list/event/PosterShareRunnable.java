/*
 * Runnable that starts the poster share flow for the item carried by the ScreenshotTask it wraps,
 * using that task's context. ScreenshotTask passes an instance to QrCodeHelper.loadPluginThen as
 * the work to run.
 */
package com.tencent.news.topic.recommend.ui.list.event;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.share.view.poster.PosterShareLauncher2;

public class PosterShareRunnable implements Runnable {
    public final ScreenshotTask screenshotTask;

    public PosterShareRunnable(ScreenshotTask screenshotTask) {
        this.screenshotTask = screenshotTask;
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8799, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this, (Object) screenshotTask);
        }
    }

    @Override // java.lang.Runnable
    public void run() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8799, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, (Object) this);
        } else {
            ScreenshotTask screenshotTask = this.screenshotTask;
            // The item comes from the ScreenshotShareListener that created the task. The text
            // argument is an empty string, and the context is the one the task took from the
            // dialog.
            PosterShareLauncher2.shareWeibo(screenshotTask.context, "", screenshotTask.listener.item);
        }
    }
}
