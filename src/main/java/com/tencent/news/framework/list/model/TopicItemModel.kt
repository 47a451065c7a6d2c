/*
 * Topic list entry drawn with TOPIC_ITEM_LAYOUT, for an item that may be null, which sets both its
 * primary and secondary behavior to LowPriorityBehavior when constructed.
 */
package com.tencent.news.framework.list.model

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.model.pojo.Item
import com.tencent.news.topic.TopicLayouts

class TopicItemModel(item: Item?) : NewsListItem(item) {

    init {
        secondaryBehavior = LowPriorityBehavior()
        behavior = LowPriorityBehavior()
    }

    override fun getViewType(): Int = TopicLayouts.TOPIC_ITEM_LAYOUT
}
