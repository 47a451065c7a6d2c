/*
 * Wraps an Item as a quick QA row. It reports the quickQaCell view type, refuses root-view clicks
 * and installs LowPriorityBehavior as both behaviors at construction.
 */
package com.tencent.news.qa.quick.view

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.model.pojo.Item
import com.tencent.news.pullrefreshrecyclerview.IListViewClickable
import com.tencent.news.qa.quick.QuickQaLayouts

class QuickQaItemModel(item: Item) : NewsListItem(item), IListViewClickable {

    override fun getViewType(): Int {
        return QuickQaLayouts.quickQaCell
    }

    // 点击事件均有ViewHolder处理
    override fun canClickRootView(): Boolean {
        return false
    }

    init {
        behavior = LowPriorityBehavior()
        secondaryBehavior = LowPriorityBehavior()
    }

    /**
     * This model always reports itself as not visible.
     */
    override fun isVisible(): Boolean {
        return false
    }
}
