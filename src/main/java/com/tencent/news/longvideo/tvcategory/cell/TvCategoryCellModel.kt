/*
 * Wraps one category result Item as a list cell that also carries its TvCategoryListParams, so
 * TvCategoryViewHolder can reach the filter service through categoryList.viewModel; it uses the
 * cell layout and takes a single span.
 */
package com.tencent.news.longvideo.tvcategory.cell

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.longvideo.tvcategory.list.TvCategoryListParams
import com.tencent.news.model.pojo.Item
import com.tencent.news.video.VideoResIds

class TvCategoryCellModel(item: Item, categoryList: TvCategoryListParams): NewsListItem(item) {
    val categoryList: TvCategoryListParams = categoryList

    init {
        setBehavior(LowPriorityBehavior())
        setSecondaryBehavior(LowPriorityBehavior())
    }
    override fun getViewType(): Int {
        return VideoResIds.tvCategoryCellLayout
    }

    override fun getSpanCount(): Int {
        return 1
    }
}
