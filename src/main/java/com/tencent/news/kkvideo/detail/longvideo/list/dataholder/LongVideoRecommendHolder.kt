package com.tencent.news.kkvideo.detail.longvideo.list.dataholder

import com.tencent.news.kkvideo.detail.longvideo.LongVideoPageParams
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.model.pojo.Item
import com.tencent.news.video.VideoResIds

/**
 * Recommend holder, with low-priority primary and secondary behaviours. The item and pageParams
 * arguments are accepted but not stored.
 */
class LongVideoRecommendHolder(item: Item, pageParams: LongVideoPageParams) : ListItemHolder() {
    init {
        setBehavior(LowPriorityBehavior())
        setSecondaryBehavior(LowPriorityBehavior())
    }

    override fun getViewType(): Int {
        return VideoResIds.videoResId116
    }
}
