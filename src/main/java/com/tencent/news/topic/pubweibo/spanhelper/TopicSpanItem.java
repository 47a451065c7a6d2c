/*
 * Data-only TopicSpanHelper built from a WBTopicItem, with a null context, item and trigger text
 * and clicks disabled. The redirector is checked after super and does not cut the constructor
 * short.
 */
package com.tencent.news.topic.pubweibo.spanhelper;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.pubweibo.spanhelper.WBTopicItem;

public class TopicSpanItem extends com.tencent.news.topic.pubweibo.spanhelper.TopicSpanHelper {
    public TopicSpanItem(WBTopicItem topicItem) {
        super(null, null, null, false, topicItem);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19562, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, topicItem);
        }
    }
}
