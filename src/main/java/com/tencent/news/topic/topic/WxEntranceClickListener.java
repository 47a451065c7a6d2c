/*
 * Handles clicks on the share entrance that TopicEventTask shows, by asking that task's activity
 * to share the topic.
 */
package com.tencent.news.topic.topic;

import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class WxEntranceClickListener implements View.OnClickListener {

    public final TopicEventTask task;

    public WxEntranceClickListener(TopicEventTask topicEventTask) {
        this.task = topicEventTask;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8814, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, topicEventTask);
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8814, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, view);
            return;
        }
        // The share call sits between the collector's before-click and after-click callbacks, so
        // the click is reported around the action itself.
        EventCollector.getInstance().onViewClickedBefore(view);
        // Reaches the activity through the task and its subscriber, so that whole chain must be
        // non-null.
        this.task.subscriber.activity.shareTopic();
        EventCollector.getInstance().onViewClicked(view);
    }
}
