/*
 * Holder for the "more" row, with view type videoResId112. It sets MarginDividerBehavior as its
 * primary behavior and replaces the base spacing with LowPriorityBehavior as its secondary
 * behavior.
 */
package com.tencent.news.kkvideo.detail.longvideo.list.dataholder

import com.tencent.news.kkvideo.detail.longvideo.LongVideoPageParams
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.list.framework.behavior.MarginDividerBehavior
import com.tencent.news.model.pojo.Item
import com.tencent.news.report.auto.ModCellTypeProvider
import com.tencent.news.video.VideoResIds

class MoreHolder(item: Item, pageParams: LongVideoPageParams) : LongVideoBaseHolder(item),
    ModCellTypeProvider {
    init {
        setBehavior(MarginDividerBehavior())
        setSecondaryBehavior(LowPriorityBehavior())
    }

    override fun getViewType(): Int {
        return VideoResIds.videoResId112
    }

    /**
     * This value is reported as the cell type, and the count is capped at 22, the same cap used by
     * the current and previous episode holders.
     */
    override val modCellType: String = "more"
    override fun getMaxCount(): Int = 22
}
