/*
 * An open list cell that wraps an Item, reports the thing-cell view type, and stays invisible.
 * Subclasses can override the view type.
 */
package com.tencent.news.tag.biz.thing.view.cell

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.model.pojo.Item

open class ThingCell(
    item: Item?
) : NewsListItem(item) {

    /**
     * Both behaviors are replaced during construction, so every instance, subclasses included,
     * uses low-priority handling.
     */
    init {
        behavior = LowPriorityBehavior()
        secondaryBehavior = LowPriorityBehavior()
    }

    override fun getViewType(): Int = com.tencent.news.tag.module.TagResourceIds.thingCellType

    override fun isVisible(): Boolean = false

}
