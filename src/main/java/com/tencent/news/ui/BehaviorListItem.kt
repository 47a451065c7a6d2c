/*
 * Wraps an Item as a news list entry whose primary and secondary behaviors are both
 * LowPriorityBehavior and whose view type is UserLayoutRes.listItemLayout.
 */
package com.tencent.news.ui

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.model.pojo.Item
import com.tencent.news.user.UserLayoutRes

class BehaviorListItem(item: Item) : NewsListItem(item) {

    init {
        behavior = LowPriorityBehavior()
        secondaryBehavior = LowPriorityBehavior()
    }

    override fun getViewType() = UserLayoutRes.listItemLayout
}
