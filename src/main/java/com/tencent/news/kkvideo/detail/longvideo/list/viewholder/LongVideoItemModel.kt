/*
 * Wraps an Item as a NewsListItem that uses the long-video item layout and carries a mutable
 * played flag.
 */
package com.tencent.news.kkvideo.detail.longvideo.list.viewholder

import androidx.annotation.VisibleForTesting
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.model.pojo.Item
import com.tencent.news.video.VideoLayoutIds

@VisibleForTesting
class LongVideoItemModel(
        item: Item?
) : NewsListItem(item) {

    var played: Boolean = false

    override fun isEnabled(): Boolean = false

    override fun getViewType(): Int = VideoLayoutIds.long_video_item

    /**
     * Returns 0 instead of keeping the parent's default span size.
     */
    override fun getDefaultSpanSize(): Int = 0
}
