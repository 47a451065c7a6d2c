/*
 * Outer long-video module item that starts with low priority for both behaviors and renders with
 * the simple title layout.
 */
package com.tencent.news.longvideo.list

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.NewsListResourceIds

/**
 * 长视频外层 Module
 */
class LongVideoSimpleListModel(item: Item) : NewsListItem(item) {

    init {
        // 默认低优
        behavior = LowPriorityBehavior()
        secondaryBehavior = LowPriorityBehavior()
    }

    /**
     * Uses the same layout id that LongVideoTitleViewHolder2 inflates.
     */
    override fun getViewType(): Int {
        return NewsListResourceIds.simpleTitleLayout
    }
}
