/*
 * News list item for related content on a detail page, with low-priority primary and secondary
 * behaviors.
 */
package com.tencent.news.ui.listitem.type

import com.tencent.news.data.ItemClassifier
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.NewsListResourceIds

class DetailRelatedItem(item: Item) : NewsListItem(item) {
    init {
        setBehavior(LowPriorityBehavior())
        setSecondaryBehavior(LowPriorityBehavior())
    }


    override fun getViewType(): Int {
        return NewsListResourceIds.resId083
    }

    /**
     * Special cards allow 1 and hot-rank scene items allow 19, while others use the base limit.
     * The special-card check runs first, so it wins when both apply.
     */
    override fun getMaxCount(): Int {
        return if (ItemClassifier.isSpecialCard(item)) {
            1
        } else if (ItemClassifier.isHotRankScene(item)) {
            19
        } else {
            super.getMaxCount()
        }
    }
}
