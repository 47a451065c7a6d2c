/*
 * Section holder with view type videoResId130 and a low-priority secondary behavior. Its
 * getModuleId returns the module title that ListModuleHelper reads from the item.
 */
package com.tencent.news.kkvideo.detail.longvideo.list.dataholder

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.model.pojo.Item
import com.tencent.news.ui.listitem.ListModuleHelper
import com.tencent.news.video.VideoResIds

class LongVideoSectionHolder(item: Item) : NewsListItem(item) {
    init {
        setSecondaryBehavior(LowPriorityBehavior())
    }

    fun getModuleId(): String? = ListModuleHelper.getModuleTitle(item)

    override fun getViewType(): Int = VideoResIds.videoResId130
}
