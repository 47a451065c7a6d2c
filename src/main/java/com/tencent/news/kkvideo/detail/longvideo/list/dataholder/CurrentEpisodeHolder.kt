/*
 * Holder for the episode marked as playing, with view type videoResId122. It keeps the base
 * HolderSpacingBehavior, reports modCellType "current" and caps its count at 22.
 */
package com.tencent.news.kkvideo.detail.longvideo.list.dataholder

import com.tencent.news.kkvideo.detail.longvideo.LongVideoPageParams
import com.tencent.news.model.pojo.Item
import com.tencent.news.report.auto.ModCellTypeProvider
import com.tencent.news.video.VideoResIds

class CurrentEpisodeHolder(item: Item, pageParams: LongVideoPageParams) :
    LongVideoBaseHolder(item), ModCellTypeProvider {

    override fun getViewType(): Int {
        return VideoResIds.videoResId122
    }

    override val modCellType: String = "current"
    override fun getMaxCount(): Int = 22

}
