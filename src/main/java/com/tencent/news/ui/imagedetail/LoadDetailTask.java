/*
 * Loads the article detail for NewsDetailImgGalleryActivity as a task that getData posts to the UI
 * pool. run reads the activity's news cache. If a detail is cached, it switches the state layout
 * through ShowDetailRunnable and sends the detail to the activity's handler as a message. If
 * nothing is cached, it shows the state from ShowErrorRunnable, asks the activity to request the
 * detail and refreshes the loading state for currentIndex.
 */
package com.tencent.news.ui.imagedetail;

import android.os.Message;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.task.NamedPriorityTask;

public class LoadDetailTask extends NamedPriorityTask {
    public final NewsDetailImgGalleryActivity owner;

    public LoadDetailTask(NewsDetailImgGalleryActivity newsDetailImgGalleryActivity, String str) {
        super(str);
        this.owner = newsDetailImgGalleryActivity;
        // The owner is stored before the redirector is consulted. Here the redirector call runs in
        // addition to the constructor body and does not replace it.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6932, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, newsDetailImgGalleryActivity, str);
        }
    }

    @Override
    public void run() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6932, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        SimpleNewsDetail detail = this.owner.newsCache.getDetail();
        if (detail != null) {
            this.owner.runOnUiThread(new ShowDetailRunnable(this));
            // The handler gets the detail as the message's obj, 20 ms later; the UI-thread state
            // switch is queued first.
            Message obtain = Message.obtain();
            obtain.obj = detail;
            this.owner.handler.sendMessageDelayed(obtain, 20);
            return;
        }
        // With no cached detail, the state change and the two activity calls below are the whole
        // fallback; this path sends no message to the handler.
        this.owner.runOnUiThread(new ShowErrorRunnable(this));
        this.owner.requestNewsDetail();
        this.owner.updateLoadingState(this.owner.currentIndex);
    }
}
