/*
 * A news list item wrapping an Item that uses low-priority behavior for both primary and secondary
 * slots, view type resId012 and a max count of 28.
 */
package com.tencent.news.special.cell.timeline

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.ListBehavior
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.NewsListResourceIds

class HotEventTimelineItem(item: Item): NewsListItem(item) {

    override fun getBehavior(): ListBehavior = LowPriorityBehavior()

    override fun getSecondaryBehavior(): ListBehavior = LowPriorityBehavior()

    override fun getViewType(): Int = NewsListResourceIds.resId012

    override fun getMaxCount(): Int = 28
}
