/*
 * Video-row holder with view type videoResId118. Its init runs after the base init, so
 * LowPriorityBehavior replaces the base HolderSpacingBehavior as the secondary behavior.
 */
package com.tencent.news.kkvideo.detail.longvideo.list.dataholder

import com.tencent.news.kkvideo.detail.longvideo.LongVideoPageParams
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.model.pojo.Item
import com.tencent.news.video.VideoResIds

class LongVideoVideoHolder(item: Item, pageParams: LongVideoPageParams) :
    LongVideoBaseHolder(item) {
    init {
        setBehavior(LowPriorityBehavior())
        setSecondaryBehavior(LowPriorityBehavior())
    }

    override fun getViewType(): Int {
        return VideoResIds.videoResId118
    }

}
