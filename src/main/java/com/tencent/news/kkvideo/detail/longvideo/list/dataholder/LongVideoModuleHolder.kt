/*
 * Module-item holder with view type videoResId128. The item's position inside its module decides
 * its secondary behavior.
 */
package com.tencent.news.kkvideo.detail.longvideo.list.dataholder

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.model.pojo.Item
import com.tencent.news.video.VideoResIds

class LongVideoModuleHolder(item: Item) : NewsListItem(item) {
    init {
        setSecondaryBehavior(
            if (item.contextInfo.moduleArticlePos == item.contextInfo.moduleCount) {
                ModuleSpacingBehavior()
            } else {
                LowPriorityBehavior()
            }
        )
    }

    override fun getViewType(): Int = VideoResIds.videoResId128
}
