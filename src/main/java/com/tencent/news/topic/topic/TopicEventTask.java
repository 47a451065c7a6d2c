/*
 * Runs the UI follow-up for a topic index event that WxEventSubscriber accepted and posted to the
 * task dispatcher. It reads and writes state held on the subscriber's TopicActivity. It may show
 * the guide popup and record the item's exposure. Independently, it may show the share entrance,
 * whose click is handled by WxEntranceClickListener.
 */
package com.tencent.news.topic.topic;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.topic.topic.controller.TopicGuidePopUpController;
import com.tencent.news.topic.topic.controller.TopicPubEntrancePresenter;
import com.tencent.news.topic.topic.event.TopicIndexEvent;

public class TopicEventTask implements Runnable {
    public final WxEventSubscriber subscriber;

    public final TopicIndexEvent event;

    /**
     * The fields are set before the redirector is consulted, and the constructor has no early
     * return, so they hold the arguments even when a redirector exists.
     */
    public TopicEventTask(WxEventSubscriber wxEventSubscriber, TopicIndexEvent topicIndexEvent) {
        this.subscriber = wxEventSubscriber;
        this.event = topicIndexEvent;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8815, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, wxEventSubscriber, topicIndexEvent);
        }
    }

    @Override // java.lang.Runnable
    public void run() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8815, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        if (this.subscriber.activity.canShowUgcPrompt(this.event)) {
            // The flag is set on the activity as soon as the prompt is chosen, before the popup is
            // shown.
            this.subscriber.activity.promptDismissed = true;
            // The popup controller is created once on first use and reused by later events on the
            // same activity.
            if (this.subscriber.activity.pageController == null) {
                this.subscriber.activity.pageController = new TopicGuidePopUpController(this.subscriber.activity);
            }
            this.subscriber.activity.pageController.showPopUp(this.subscriber.activity.mItem, this.subscriber.activity.topicItem, this.subscriber.activity.channelId);
            TopicActivity topicActivity = this.subscriber.activity;
            // Exposure is recorded at most once per item key: only when mItem exists, the topic is
            // UGC and the key has not been set yet.
            if (topicActivity.mItem != null && topicActivity.topicItem.isUgc() && !this.subscriber.activity.mItem.hasExposed("topicDetailFocusPageExposure")) {
                this.subscriber.activity.mItem.setHasExposed("topicDetailFocusPageExposure");
            }
        }
        // This check is separate from the prompt check, so one event can trigger both the popup
        // and the share entrance.
        if (this.subscriber.activity.canShowWxEntrance(this.event)) {
            this.subscriber.activity.wxEntranceDisabled = true;
            if (this.subscriber.activity.contentController == null) {
                this.subscriber.activity.contentController = new TopicPubEntrancePresenter(this.subscriber.activity);
            }
            // The listener holds this task so that a later click can reach the same activity.
            this.subscriber.activity.contentController.showWxShareEntrance(this.subscriber.activity.topicItem.getTpid(), new WxEntranceClickListener(this));
        }
    }
}
