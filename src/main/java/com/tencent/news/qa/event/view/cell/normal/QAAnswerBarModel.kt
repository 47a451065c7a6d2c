/*
 * Wraps an Item as a selectable list cell of the answer bar view type, with both behaviors set to
 * low priority.
 */
package com.tencent.news.qa.event.view.cell.normal

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.model.pojo.Item
import com.tencent.news.qa.event.EventViewTypes

class QAAnswerBarModel(item: Item) : NewsListItem(item) {

    init {
        behavior = LowPriorityBehavior()
        secondaryBehavior = LowPriorityBehavior()
    }

    override fun getViewType(): Int = EventViewTypes.QA_ANSWER_BAR

    override fun isSelectable(): Boolean = true

    /**
     * Reports the cell as spanning the full row width.
     */
    override fun isFullSpan(): Boolean = true
}
