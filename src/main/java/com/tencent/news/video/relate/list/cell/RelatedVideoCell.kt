/*
 * Wraps an Item so that the list framework renders it with the relatedVideoItem layout, and gives
 * both of its behaviors low priority.
 */
package com.tencent.news.video.relate.list.cell

import com.tencent.news.biz.shortvideo.ShortVideoLayouts
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.ListBehavior
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.model.pojo.Item

/**
 * 自定义 cell
 */
class RelatedVideoCell(item: Item?) : NewsListItem(item) {
    /**
     * Must match the view type checked in RelatedVideoItemRegister.createViewHolder, or no holder
     * is created for this cell.
     */
    override fun getViewType(): Int {
        return ShortVideoLayouts.relatedVideoItem
    }

    override fun getBehavior(): ListBehavior {
        return LowPriorityBehavior()
    }

    override fun getSecondaryBehavior(): ListBehavior {
        return LowPriorityBehavior()
    }
}
