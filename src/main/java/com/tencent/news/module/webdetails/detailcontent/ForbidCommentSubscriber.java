/*
 * Listens for forbid-comment events and, when one names the item this detail page shows, schedules
 * a DelayedRefreshTask 500 ms later to hide the comments. Payloads of other types, null payloads,
 * empty ids and ids of other items are ignored.
 */
package com.tencent.news.module.webdetails.detailcontent;

import android.app.Activity;
import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.ForbidCommentEvent;
import com.tencent.news.rx.ActivityWeakAction;
import com.tencent.news.task.entry.TaskBridge;

/**
 * 禁止评论
 */
public class ForbidCommentSubscriber extends ActivityWeakAction<Object> {

    public final DetailContentManager owner;

    public ForbidCommentSubscriber(DetailContentManager owner, Activity activity) {
        super(activity);
        this.owner = owner;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8262, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, owner, activity);
        }
    }

    @Override
    public void onValue(Object obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8262, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, obj);
            return;
        }
        if (obj != null && (obj instanceof ForbidCommentEvent)) {
            String id = ((ForbidCommentEvent) obj).mId;
            // Ids compare ignoring case, so an event id "AB12" matches an item id "ab12"; a null
            // item holder or item stops the match.
            if (!TextUtils.isEmpty(id) && owner.itemHolder != null && owner.itemHolder.getItem() != null && id.equalsIgnoreCase(owner.itemHolder.getItem().getId())) {
                // The task keeps this subscriber and reaches the owner through it when it runs on
                // the dispatcher.
                TaskBridge.getDispatcher().postDelayed(new DelayedRefreshTask(this), 500L);
            }
        }
    }
}
