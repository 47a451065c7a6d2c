/*
 * Wraps an Item as the fallback teacher list entry under the default teacher view type, which
 * TeacherCellCreator builds, with low-priority behaviors.
 */
package com.tencent.news.qa.event.view.cell

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.model.pojo.Item
import com.tencent.news.qa.event.EventResIds

/**
 * 兜底老师样式
 */
class TeacherDefaultModel(item: Item): NewsListItem(item) {

    init {
        behavior = LowPriorityBehavior()
        secondaryBehavior = LowPriorityBehavior()
    }

    override fun getViewType() = EventResIds.teacherDefaultType

    /**
     * Returns 4, lower than the 28 of the audio and live models.
     */
    override fun getMaxCount() = 4
}
