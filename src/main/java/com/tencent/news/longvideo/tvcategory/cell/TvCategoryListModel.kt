/*
 * Wraps an Item that carries first-page status with its TvCategoryListParams, so
 * TvFirstPageViewHolder can reach the filter service; it uses the first-page layout and keeps the
 * default span count.
 */
package com.tencent.news.longvideo.tvcategory.cell

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.longvideo.tvcategory.list.TvCategoryListParams
import com.tencent.news.model.pojo.Item
import com.tencent.news.video.VideoResIds

class TvCategoryListModel(item: Item, categoryList: TvCategoryListParams): NewsListItem(item) {
    val categoryList: TvCategoryListParams = categoryList

    init {
        setBehavior(LowPriorityBehavior())
        setSecondaryBehavior(LowPriorityBehavior())
    }
    override fun getViewType(): Int {
        return VideoResIds.tvFirstPageLayout
    }
}
