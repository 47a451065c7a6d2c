/*
 * A news list item wrapping an Item, with low-priority primary and high-priority secondary
 * behavior, the special-banner view type and a max count of 28.
 */
package com.tencent.news.special.cell.timeline

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.HighPriorityBehavior
import com.tencent.news.list.framework.behavior.ListBehavior
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.model.pojo.Item
import com.tencent.news.special.SpecialLayoutTypeIds

class EventTimelineItem(item: Item): NewsListItem(item) {

    override fun getBehavior(): ListBehavior = LowPriorityBehavior()

    override fun getSecondaryBehavior(): ListBehavior = HighPriorityBehavior()

    override fun getViewType(): Int {
        return SpecialLayoutTypeIds.layoutSpecialBanner
    }

    override fun getMaxCount(): Int = 28
}
