/*
 * Forwards topic action events to TopicBackgroundReporter. onActionItem stores the given item in
 * the reporter, and onActionDone asks it to report that the app entered the background.
 */
package com.tencent.news.topic.impl

import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.topic.TopicBackgroundReporter
import com.tencent.news.topic.api.TopicActionCallback

@Service
class TopicActionService : TopicActionCallback {
    /**
     * A null item is passed to the reporter unchanged.
     */
    override fun onActionItem(item: Item?) {
        TopicBackgroundReporter.setTopicWeiboItem(item)
    }

    override fun onActionDone() {
        TopicBackgroundReporter.reportEnterBackground()
    }
}
