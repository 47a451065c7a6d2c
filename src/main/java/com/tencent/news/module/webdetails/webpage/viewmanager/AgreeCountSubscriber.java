/*
 * Passes agree-count update events to the comment manager. Events arrive through onValue, which is
 * tied to the activity by ActivityWeakAction, and each non-null event is forwarded with its reply
 * id and integer count.
 */
package com.tencent.news.module.webdetails.webpage.viewmanager;

import android.app.Activity;

import com.tencent.news.model.pojo.UpdateAgreeCountEvent;
import com.tencent.news.rx.ActivityWeakAction;

public class AgreeCountSubscriber extends ActivityWeakAction {
    public final WebPageCommentManager manager;

    public AgreeCountSubscriber(WebPageCommentManager manager, Activity activity) {
        super(activity);
        this.manager = manager;
    }

    @Override
    public void onValue(Object arg) {
        onAgreeCountUpdated((UpdateAgreeCountEvent) arg);
    }

    public void onAgreeCountUpdated(UpdateAgreeCountEvent event) {
        // Null events are dropped here; the checks on the id and the count happen in
        // postAgreeCountEvent.
        if (event != null) {
            this.manager.postAgreeCountEvent(event.getReplyId(), event.getAgreeCountInt());
        }
    }
}
