/*
 * Last step of the poster share chain. ScreenshotShareCallback posts a ScreenshotTask, and
 * ScreenshotTask runs this task once the QR code plugin has loaded. It reaches the holder through
 * the task and its callback, then opens poster sharing for the holder's item.
 */
package com.tencent.news.webview.floatview.topwbview.list;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.share.view.poster.PosterShareLauncher2;

public class PosterShareTask implements Runnable {
    public final ScreenshotTask task;

    public PosterShareTask(ScreenshotTask screenshotTask) {
        this.task = screenshotTask;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5734, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, screenshotTask);
        }
    }

    @Override
    public void run() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5734, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // The holder is reached through two links, task then callback. An empty string is passed
        // as the second argument to shareWeibo.
        DetailListWeiboItemViewHolder detailListWeiboItemViewHolder = this.task.callback.holder;
        PosterShareLauncher2.shareWeibo(detailListWeiboItemViewHolder.mContext, "", detailListWeiboItemViewHolder.mItem);
    }
}
