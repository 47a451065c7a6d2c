/*
 * Holder for the add-video-channel row, shown with view type videoResId124. It sets
 * LowPriorityBehavior for both the primary and secondary behavior and caps its count at 26.
 */
package com.tencent.news.kkvideo.detail.longvideo.list.dataholder

import com.tencent.news.kkvideo.detail.longvideo.LongVideoPageParams
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.model.pojo.Item
import com.tencent.news.utils.lang.MapBuilder
import com.tencent.news.video.VideoResIds

class AddVideoChildHolder(item: Item, pageParams: LongVideoPageParams) : ListItemHolder() {
    init {
        setBehavior(LowPriorityBehavior())
        setSecondaryBehavior(LowPriorityBehavior())
    }

    override fun getViewType(): Int {
        return VideoResIds.videoResId124
    }

    override fun getMaxCount(): Int = 26

    override fun getExtras(): Map<String?, Any?>? {
        // Copies the parent extras into a MapBuilder first, then adds the bar_name entry on top.
        return MapBuilder().putMap(super.getExtras())
            .apply { put("bar_name", "add_video_child_long-添加放映厅频道") }.params
    }
}
