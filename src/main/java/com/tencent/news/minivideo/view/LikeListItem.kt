/*
 * News list item that maps an Item to the like-list view type, with low-priority behaviours.
 */
package com.tencent.news.minivideo.view

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.model.pojo.Item
import com.tencent.news.video.VideoResIds

class LikeListItem(item: Item) : NewsListItem(item) {
    init {
        // Both the primary and the secondary behaviour are set to LowPriorityBehavior.
        this.behavior = LowPriorityBehavior()
        secondaryBehavior = LowPriorityBehavior()
    }

    override fun getViewType(): Int {
        return VideoResIds.likeListItemType
    }
}
