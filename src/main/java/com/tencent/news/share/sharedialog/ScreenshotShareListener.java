/*
 * Share-dialog callback that starts the screenshot-poster chain: on dismissal it posts a
 * ScreenshotTask to TaskBridge, which later hands off to PosterTask. WeiboShareDialog.buildMenu
 * installs it with itself as owner.
 */
package com.tencent.news.share.sharedialog;

import android.app.Activity;
import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.share.ShareDismissListener;
import com.tencent.news.task.entry.TaskBridge;

/**
 * 分享渠道回调：在 Activity 中截图后生成海报分享
 */
public class ScreenshotShareListener implements ShareDismissListener {
    /**
     * PosterTask reaches the dialog's shareData and share item through this reference.
     */
    final WeiboShareDialog owner;

    public ScreenshotShareListener(WeiboShareDialog owner) {
        this.owner = owner;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5047, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, owner);
        }
    }

    @Override
    public void onDismiss() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5047, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        Context ctx = owner.getContext();
        // Only an Activity context starts the task; any other context, or none, makes dismissal do
        // nothing here.
        if (ctx != null && ctx instanceof Activity) {
            TaskBridge.getInstance().post(new ScreenshotTask(this, ctx));
        }
    }
}
