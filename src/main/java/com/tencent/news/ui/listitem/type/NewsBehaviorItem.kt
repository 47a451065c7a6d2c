/*
 * A news list model that reports a behavior-item layout as its view type and a low-priority list
 * behavior. getBehavior builds a new LowPriorityBehavior on each call through
 * createLowPriorityBehavior.
 */
package com.tencent.news.ui.listitem.type

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.ListBehavior
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.NewsListResourceIds

class NewsBehaviorItem(item: Item) : NewsListItem(item) {
    override fun getViewType(): Int {
        return NewsListResourceIds.behaviorItemLayout
    }

    fun createLowPriorityBehavior(): LowPriorityBehavior {
        return LowPriorityBehavior()
    }

    override fun getBehavior(): ListBehavior {
        return createLowPriorityBehavior()
    }
}
