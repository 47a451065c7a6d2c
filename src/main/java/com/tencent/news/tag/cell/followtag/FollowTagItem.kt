/*
 * Describes a list entry for a followed tag: it renders with the follow-tag cell layout and
 * carries a low-priority secondary behavior.
 */
package com.tencent.news.tag.cell.followtag

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.ListBehavior
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.model.pojo.Item
import com.tencent.news.tag.module.TagLayoutIds

internal class FollowTagItem(item: Item?) : NewsListItem(item) {

    override fun getViewType() = TagLayoutIds.follow_tag_cell

    override fun getSecondaryBehavior(): ListBehavior = createFollowTagBehavior()

    /**
     * A new behavior object is created on each call and is not cached.
     */
    private fun createFollowTagBehavior() = LowPriorityBehavior()
}
