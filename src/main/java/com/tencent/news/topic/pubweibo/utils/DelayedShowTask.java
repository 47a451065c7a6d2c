/*
 * Runnable that, when run, shows the guide's push tip with its context and texts, and wires a
 * click listener back to the guide.
 */
package com.tencent.news.topic.pubweibo.utils;

public class DelayedShowTask implements Runnable {
    public final WeiboPublishGuide guide;

    public DelayedShowTask(WeiboPublishGuide guide) {
        this.guide = guide;
    }

    @Override
    public void run() {
        WeiboPublishGuide.getTipHelper(guide).showTips(WeiboPublishGuide.getContext(guide), WeiboPublishGuide.getPageName(guide), guide.getMissedEventText(), new GuideClickListener(this));
    }
}
