package com.tencent.news.topic.topic;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.topic.topic.controller.TopicGuidePopUpController;
import com.tencent.news.topic.topic.controller.TopicPubEntrancePresenter;
import com.tencent.news.topic.topic.event.TopicIndexEvent;

/**
 * Posted by WxEventSubscriber to handle one topic index event: it may show the UGC guide pop-up
 * and then, separately, the WeChat share entrance.
 */
public class TopicEventTask implements Runnable {
    public final WxEventSubscriber subscriber;

    public final TopicIndexEvent event;

    public TopicEventTask(WxEventSubscriber wxEventSubscriber, TopicIndexEvent topicIndexEvent) {
        // Fields are set before the redirect check, so they hold values even when a patch takes
        // over construction.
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
        if (TopicActivity.canShowUgcPromptFor(this.subscriber.activity, this.event)) {
            // The dismissed flag is set before showing, so canShowUgcPromptFor presumably prevents
            // the pop-up from showing twice for later events.
            TopicActivity.setPromptDismissed(this.subscriber.activity, true);
            if (TopicActivity.getPageController(this.subscriber.activity) == null) {
                // The controller is created lazily once and reused on later events.
                TopicActivity.setPageController(this.subscriber.activity, new TopicGuidePopUpController(this.subscriber.activity.getPageContext()));
            }
            TopicActivity.getPageController(this.subscriber.activity).showPopUp(this.subscriber.activity.mItem, TopicActivity.getTopic(this.subscriber.activity), TopicActivity.getChannelId(this.subscriber.activity));
            TopicActivity topicActivity = this.subscriber.activity;
            // mItem is checked for null only here; showPopUp above already received it, possibly
            // null. The exposure key is recorded at most once per item.
            if (topicActivity.mItem != null && TopicActivity.getTopic(topicActivity).isUgc() && !this.subscriber.activity.mItem.hasExposed("topicDetailFocusPageExposure")) {
                this.subscriber.activity.mItem.setHasExposed("topicDetailFocusPageExposure");
            }
        }
        // Independent of the pop-up branch, so both can run for the same event.
        if (this.subscriber.activity.canShowWxEntrance(this.event)) {
            // Disabled before the entrance is shown, so later events do not add it again.
            TopicActivity.setWxEntranceDisabled(this.subscriber.activity, true);
            if (TopicActivity.getContentController(this.subscriber.activity) == null) {
                TopicActivity.setContentController(this.subscriber.activity, new TopicPubEntrancePresenter(this.subscriber.activity));
            }
            // The listener keeps this task, so a click shares via the same activity.
            TopicActivity.getContentController(this.subscriber.activity).showWxShareEntrance(TopicActivity.getTopic(this.subscriber.activity).getTpid(), new WxEntranceClickListener(this));
        }
    }
}
