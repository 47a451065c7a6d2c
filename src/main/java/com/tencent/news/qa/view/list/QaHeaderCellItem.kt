/*
 * Wraps an Item as a list cell with view type dimenSlot20, low-priority primary and secondary
 * behaviors, and a maximum count of 29.
 */
package com.tencent.news.qa.view.list

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.model.pojo.Item
import com.tencent.news.qa.QaDimenIds

class QaHeaderCellItem(item: Item) : NewsListItem(item) {
    init {
        setBehavior(LowPriorityBehavior())
        setSecondaryBehavior(LowPriorityBehavior())
    }

    override fun getViewType(): Int = QaDimenIds.dimenSlot20

    override fun getMaxCount(): Int = 29
}
