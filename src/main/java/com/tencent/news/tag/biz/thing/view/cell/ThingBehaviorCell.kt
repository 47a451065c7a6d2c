/*
 * A list cell that wraps an Item, reports the thing-behavior view type, handles both behaviors at
 * low priority and is never shown as visible.
 */
package com.tencent.news.tag.biz.thing.view.cell

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.model.pojo.Item

class ThingBehaviorCell(
    item: Item?
) : NewsListItem(item) {

    init {
        behavior = LowPriorityBehavior()
        secondaryBehavior = LowPriorityBehavior()
    }

    override fun getViewType(): Int = com.tencent.news.tag.module.TagResourceIds.thingBehaviorCellType

    override fun isVisible(): Boolean = false
}
