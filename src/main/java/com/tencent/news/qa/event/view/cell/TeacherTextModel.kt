/*
 * Wraps an Item as a teacher text list entry with low-priority behaviors, overriding only the view
 * type.
 */
package com.tencent.news.qa.event.view.cell

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.model.pojo.Item
import com.tencent.news.qa.event.EventResIds

class TeacherTextModel(item: Item): NewsListItem(item) {

    init {
        behavior = LowPriorityBehavior()
        secondaryBehavior = LowPriorityBehavior()
    }

    override fun getViewType() = EventResIds.teacherTextType
}
