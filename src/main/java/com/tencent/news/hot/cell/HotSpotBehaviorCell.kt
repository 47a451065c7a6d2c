/*
 * A list item bound to the hot-spot behavior layout, with both behavior slots filled at
 * construction.
 */
package com.tencent.news.hot.cell

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.hot.HotLayoutIds
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.model.pojo.Item

class HotSpotBehaviorCell(item: Item) : NewsListItem(item) {

    override fun getViewType(): Int {
        return HotLayoutIds.hotSpotBehaviorCell
    }

    init {
        // Each slot gets its own LowPriorityBehavior instance rather than a shared one.
        behavior = LowPriorityBehavior()
        secondaryBehavior = LowPriorityBehavior()
    }
}
