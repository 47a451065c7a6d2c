/*
 * Dismiss callback that ShareActionHandler2 attaches to its share dialog after showing it. When
 * the dialog is dismissed, it posts a ScreenshotTask to TaskBridge's dispatcher, and that task
 * leads on to PosterShareRunnable. It keeps the handler, context and item that were current when
 * the dialog was shown.
 */
package com.tencent.news.topic.recommend.ui.list.event;

import android.app.Activity;
import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.share.ShareDismissListener;
import com.tencent.news.task.entry.TaskBridge;

public class ScreenshotShareListener implements ShareDismissListener {
    public final ShareActionHandler2 handler;
    public final Context context;
    public final Item item;

    public ScreenshotShareListener(ShareActionHandler2 handler, Context context, Item item) {
        this.handler = handler;
        this.context = context;
        this.item = item;
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8801, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, handler, context, item);
        }
    }

    @Override // com.tencent.news.share.ShareDismissListener
    public void onDismiss() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8801, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, (Object) this);
            return;
        }
        // The context is read from the dialog that the handler holds at dismiss time, not from
        // this listener's stored context.
        Context context = ShareActionHandler2.getShareDialog(this.handler).getContext();
        // A dismissal with a non-Activity context, such as an application context, posts nothing.
        if (context != null && context instanceof Activity) {
            TaskBridge.getDispatcher().post(new ScreenshotTask(this, context));
        }
    }
}
