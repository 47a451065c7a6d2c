/*
 * A low-priority list cell for a plain thing header: it always reports the thingPlainHeader view
 * type and always reports itself as not visible.
 */
package com.tencent.news.tag.biz.thing.cell

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.model.pojo.Item
import com.tencent.news.tag.module.TagResourceIds

class ThingPlainHeaderItem(data: Item?) : NewsListItem(data) {

    init {
        // 优先级设为 LOW
        setBehavior(LowPriorityBehavior())
        setSecondaryBehavior(LowPriorityBehavior())
    }

    override fun getViewType(): Int {
        return TagResourceIds.thingPlainHeader
    }

    override fun isVisible(): Boolean = false
}
