/*
 * Wraps an Item as a list cell of the question view type, drawn with a margin divider as primary
 * behavior and high priority as secondary behavior.
 */
package com.tencent.news.qa.event.view.cell.normal

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.HighPriorityBehavior
import com.tencent.news.list.framework.behavior.MarginDividerBehavior
import com.tencent.news.model.pojo.Item
import com.tencent.news.qa.event.EventViewTypes

class QuestionModel(item: Item) : NewsListItem(item) {

    init {
        behavior = MarginDividerBehavior()
        secondaryBehavior = HighPriorityBehavior()
    }

    override fun getViewType(): Int = EventViewTypes.QUESTION
}
