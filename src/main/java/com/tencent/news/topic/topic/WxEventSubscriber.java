/*
 * Receives topic index events from an Rx stream. For events whose name the TopicActivity accepts,
 * it posts a TopicEventTask to the task dispatcher, so the UI work runs later rather than inside
 * this callback.
 */
package com.tencent.news.topic.topic;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.topic.topic.event.TopicIndexEvent;
import com.tencent.news.task.entry.TaskBridge;

import rx.functions.Action1;

public class WxEventSubscriber implements Action1 {

    public final TopicActivity activity;

    public WxEventSubscriber(TopicActivity topicActivity) {
        this.activity = topicActivity;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8816, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, topicActivity);
        }
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8816, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, obj);
            return;
        }
        // Any object that is not a TopicIndexEvent throws ClassCastException at this cast.
        handleEvent((TopicIndexEvent) obj);
    }

    public void handleEvent(TopicIndexEvent topicIndexEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8816, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, topicIndexEvent);
            return;
        }
        // Events whose name does not match are dropped. Each match posts a new task, so duplicate
        // events lead to duplicate tasks.
        if (this.activity.isTargetMatched(topicIndexEvent.name)) {
            TaskBridge.getDispatcher().post(new TopicEventTask(this, topicIndexEvent));
        }
    }
}
