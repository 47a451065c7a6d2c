/*
 * List item model shown with the defaultItem cell type. Both behavior and secondaryBehavior are
 * set to LowPriorityBehavior, and getMaxCount returns 20.
 */
package com.tencent.news.biz.tag724.cell

import com.tencent.news.biz_724.Cell724Ids
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.model.pojo.Item

class Tag724DefaultItem(item: Item?) : NewsListItem(item) {
    init {
        behavior = LowPriorityBehavior()
        secondaryBehavior = LowPriorityBehavior()
    }

    override fun getViewType(): Int = Cell724Ids.defaultItem

    override fun getMaxCount(): Int = 20
}
