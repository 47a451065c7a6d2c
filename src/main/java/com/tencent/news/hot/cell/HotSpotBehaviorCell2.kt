/*
 * List item model for the hot-spot behavior layout; every instance gets a MarginDividerBehavior as
 * its bottom separator, which HotSpotTagCell inherits.
 */
package com.tencent.news.hot.cell

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.hot.HotLayoutIds
import com.tencent.news.list.framework.behavior.MarginDividerBehavior
import com.tencent.news.model.pojo.Item

open class HotSpotBehaviorCell2(item: Item?) : NewsListItem(item) {
    init {
        bottomSepLine = MarginDividerBehavior()
    }

    override fun getViewType() = HotLayoutIds.hotSpotBehavior
}
