/*
 * Wraps an Item as the expand row of the tag list. It uses the expand view type, gives the list a
 * new LowPriorityBehavior as its secondary behavior, and reports false from isVisible.
 * FollowTagExpandViewHolder reads its item when the row is clicked.
 */
package com.tencent.news.tag.cell.followtag

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.list.framework.behavior.ListBehavior
import com.tencent.news.model.pojo.Item
import com.tencent.news.tag.module.TagResourceIds

/**
 * 话题列表上的“展开”条目
 */
class FollowTagExpandModel(item: Item?) : NewsListItem(item) {
    override fun getViewType(): Int {
        return TagResourceIds.followTagExpandViewType
    }

    fun createLowPriorityBehavior(): LowPriorityBehavior {
        return LowPriorityBehavior()
    }

    override fun getSecondaryBehavior(): ListBehavior {
        return createLowPriorityBehavior()
    }

    override fun isVisible(): Boolean {
        return false
    }
}
