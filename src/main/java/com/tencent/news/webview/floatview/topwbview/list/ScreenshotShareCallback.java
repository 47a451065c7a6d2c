/*
 * Listener that showDialog attaches to the holder's share dialog. When that dialog is dismissed,
 * it starts the screenshot and poster chain by posting a ScreenshotTask.
 */
package com.tencent.news.webview.floatview.topwbview.list;

import android.app.Activity;
import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.share.ShareDismissListener;
import com.tencent.news.task.entry.TaskBridge;

public class ScreenshotShareCallback implements ShareDismissListener {
    public final DetailListWeiboItemViewHolder holder;

    public ScreenshotShareCallback(DetailListWeiboItemViewHolder detailListWeiboItemViewHolder) {
        this.holder = detailListWeiboItemViewHolder;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5736, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, detailListWeiboItemViewHolder);
        }
    }

    @Override
    public void onDismiss() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5736, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // The context comes from holder.dialog, which showDialog set before attaching this
        // listener. Only an Activity context continues, and the task is posted rather than run
        // inside the dismiss call.
        Context context = this.holder.dialog.getContext();
        if (context != null && (context instanceof Activity)) {
            TaskBridge.getInstance().post(new ScreenshotTask(this));
        }
    }
}
