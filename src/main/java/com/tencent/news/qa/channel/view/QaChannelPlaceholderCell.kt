/*
 * Defines a placeholder list cell with view type resId9 and low-priority primary and secondary
 * behaviors; it adds no binding of its own.
 */
package com.tencent.news.qa.channel.view

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.model.pojo.Item
import com.tencent.news.qa.channel.ChannelResIdsC

class QaChannelPlaceholderCell(item: Item) : NewsListItem(item) {

    init {
        setBehavior(LowPriorityBehavior())
        setSecondaryBehavior(LowPriorityBehavior())
    }

    override fun getViewType() = ChannelResIdsC.resId9
}
