/*
 * Loads an image-detail page by reading the activity's news cache and choosing between two paths.
 * With a cached detail, it switches the UI through DetailStateRunnable, delivers the detail to the
 * activity's handler and may open the related page. Without one, it switches the UI through
 * DetailErrorRunnable and then requests the detail from the network, opens the related page and
 * refreshes the loading state. Both runnables reach the activity through this task's public
 * activity field.
 */
package com.tencent.news.ui.imagedetail;

import android.os.Message;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;

public class DetailLoadTask extends NamedPriorityTask {
    public final MultiImgDetailActivity activity;

    public DetailLoadTask(MultiImgDetailActivity activity, String taskName) {
        super(taskName);
        this.activity = activity;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6905, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, activity, taskName);
        }
    }

    @Override
    public void run() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6905, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // The whole branch rests on this one read; a null result means nothing usable is cached.
        SimpleNewsDetail detail = activity.newsCache.getDetail();
        if (detail != null) {
            activity.runOnUiThread(new DetailStateRunnable(this));
            // Message.obtain reuses a pooled message and only obj is filled, so what stays 0. The
            // handler receives the detail 20 ms after this call.
            Message msg = Message.obtain();
            msg.obj = detail;
            activity.handler.sendMessageDelayed(msg, 20);

            // Opens related content when it has not been fetched yet, or every time the remote
            // switch is on. For example, fetched=true with the switch off skips the call.
            if (!detail.hasRelateModuleFetched || RemoteConfigValues.isReRequestRelateModuleEnabled()) {
                MultiImgDetailActivity.openRelatePageOf(activity);
            }

        } else {
            // The UI switch is posted first; the detail request, related-page opening and
            // loading-state update for currentIndex then run in that order on this thread.
            activity.runOnUiThread(new DetailErrorRunnable(this));
            activity.requestNewsDetail();
            MultiImgDetailActivity.openRelatePageOf(activity);
            activity.updateLoadingState(activity.currentIndex);
        }
    }
}
