/*
 * Wraps an Item as a list cell of the QA bar view type, with both behaviors set to low priority;
 * QABarViewHolder expects bound data of this class.
 */
package com.tencent.news.qa.event.view.cell.normal

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.model.pojo.Item
import com.tencent.news.qa.event.EventViewTypes

class QABarModel(item: Item) : NewsListItem(item) {

    init {
        behavior = LowPriorityBehavior()
        secondaryBehavior = LowPriorityBehavior()
    }

    override fun getViewType(): Int = EventViewTypes.QA_BAR
}
