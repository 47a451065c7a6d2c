/*
 * Wraps an Item as a list entry for one followed tag. It uses the follow-tag view type, and
 * FollowTagViewHolder casts its bound data to this model. It gives the list a LowPriorityBehavior
 * as its secondary behavior.
 */
package com.tencent.news.tag.cell.followtag

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.list.framework.behavior.ListBehavior
import com.tencent.news.model.pojo.Item
import com.tencent.news.tag.module.TagResourceIds

/**
 * 关注的话题列表条目
 */
class FollowTagBehaviorModel(item: Item?) : NewsListItem(item) {
    override fun getViewType(): Int {
        return TagResourceIds.followTagViewType
    }

    fun createLowPriorityBehavior(): LowPriorityBehavior {
        return LowPriorityBehavior()
    }

    /**
     * Each call builds a new behavior object; none is cached.
     */
    override fun getSecondaryBehavior(): ListBehavior {
        return createLowPriorityBehavior()
    }
}
