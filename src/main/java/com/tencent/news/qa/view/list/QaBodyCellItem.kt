/*
 * Wraps an Item as a list cell that always reports itself invisible, with view type dimenSlot22
 * and low-priority primary and secondary behaviors.
 */
package com.tencent.news.qa.view.list

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.model.pojo.Item
import com.tencent.news.qa.QaDimenIds

/**
 * 可以隐藏的bodyItem类
 */
class QaBodyCellItem(item:Item):NewsListItem(item) {

    init {
        setBehavior(LowPriorityBehavior())
        setSecondaryBehavior(LowPriorityBehavior())
    }

    override fun getViewType(): Int = QaDimenIds.dimenSlot22

    override fun isVisible(): Boolean = false // 该类型总是隐藏
}
