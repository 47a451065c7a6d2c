/*
 * Wraps an Item as the simple tag row, using the simple follow-tag view type. Each time the list
 * asks for a secondary behavior, it gets a new LowPriorityBehavior.
 */
package com.tencent.news.tag.cell.followtag

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.list.framework.behavior.ListBehavior
import com.tencent.news.model.pojo.Item
import com.tencent.news.tag.module.TagResourceIds

/**
 * 话题列表上的“简约”条目
 */
class FollowTagSimpleModel(item: Item?) : NewsListItem(item) {
    override fun getViewType(): Int {
        return TagResourceIds.followTagSimpleViewType
    }

    fun createLowPriorityBehavior(): LowPriorityBehavior {
        return LowPriorityBehavior()
    }

    override fun getSecondaryBehavior(): ListBehavior {
        return createLowPriorityBehavior()
    }
}
