/*
 * Wraps an Item as a placeholder row with the placeholder layout; like the other category models
 * it sets low-priority behaviors and carries no category params.
 */
package com.tencent.news.longvideo.tvcategory.cell

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.model.pojo.Item
import com.tencent.news.video.VideoResIds

class TvCategoryPlaceholderModel(item: Item): NewsListItem(item) {
    init {
        setBehavior(LowPriorityBehavior())
        setSecondaryBehavior(LowPriorityBehavior())
    }
    override fun getViewType(): Int {
        return VideoResIds.tv_category_placeholder
    }
}
