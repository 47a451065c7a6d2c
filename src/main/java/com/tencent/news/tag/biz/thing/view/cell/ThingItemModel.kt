/*
 * A list model that wraps an Item, reports view type resId099, always returns false from
 * isVisible, and sets both its primary and secondary behavior to LowPriorityBehavior on
 * construction.
 */
package com.tencent.news.tag.biz.thing.view.cell

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.model.pojo.Item
import com.tencent.news.tag.module.TagResourceIdsA

class ThingItemModel(item: Item?) : NewsListItem(item) {
    override fun getViewType() = TagResourceIdsA.resId099
    override fun isVisible(): Boolean = false

    init {
        secondaryBehavior = LowPriorityBehavior()
        behavior = LowPriorityBehavior()
    }
}
