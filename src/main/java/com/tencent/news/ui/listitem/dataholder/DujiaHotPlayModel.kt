/*
 * List model for a hot play row whose two slots come from the item's module list, with low
 * priority behaviors and the hot play cell layout as view type.
 */
package com.tencent.news.ui.listitem.dataholder

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.NewsListResourceIds

class DujiaHotPlayModel(item: Item?) : NewsListItem(item) {
    /**
     * getOrNull returns null for a missing or too short list, and the view holder then hides that
     * slot.
     */
    fun getFirstItem(): Item? {
        return item.moduleItemList?.getOrNull(0)
    }

    fun getSecondItem(): Item? {
        return item.moduleItemList?.getOrNull(1)
    }

    init {
        behavior = LowPriorityBehavior()
        secondaryBehavior = LowPriorityBehavior()
    }

    override fun getViewType(): Int {
        return NewsListResourceIds.layoutDujiaHotPlayCell
    }
}
