/*
 * Wraps a news Item as a list entry with view type TOPIC_LAYOUT_35 and a DefaultListBehavior as
 * its secondary behavior.
 */
package com.tencent.news.topic.listitem

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.DefaultListBehavior
import com.tencent.news.model.pojo.Item
import com.tencent.news.topic.TopicLayouts

class DiscussTopicListItem(item: Item) : NewsListItem(item) {
    init {
        secondaryBehavior = DefaultListBehavior()
    }

    override fun getViewType(): Int {
        return TopicLayouts.TOPIC_LAYOUT_35
    }
}
