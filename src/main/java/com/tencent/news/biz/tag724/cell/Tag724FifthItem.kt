/*
 * List item model for the fifthItem cell type. Its constructor sets both behavior and
 * secondaryBehavior to LowPriorityBehavior instead of leaving NewsListItem's.
 */
package com.tencent.news.biz.tag724.cell

import com.tencent.news.biz_724.Cell724Ids
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.model.pojo.Item

class Tag724FifthItem(item: Item?) : NewsListItem(item) {
    init {
        behavior = LowPriorityBehavior()
        secondaryBehavior = LowPriorityBehavior()
    }

    override fun getViewType(): Int = Cell724Ids.fifthItem
}
