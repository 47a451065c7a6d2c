/*
 * Wraps an Item as a teacher audio list entry, with low-priority primary and secondary behaviors.
 */
package com.tencent.news.qa.event.view.cell

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.model.pojo.Item
import com.tencent.news.qa.event.EventResIds

class TeacherAudioModel(item: Item): NewsListItem(item) {

    init {
        behavior = LowPriorityBehavior()
        secondaryBehavior = LowPriorityBehavior()
    }

    override fun getViewType() = EventResIds.teacherAudioType

    /**
     * Returns 28, the same value as TeacherLiveModel.
     */
    override fun getMaxCount() = 28

}
