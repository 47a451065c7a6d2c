/*
 * Wraps an `Item` as the list model for the user space cover header, with both of its list
 * behaviors set to low priority.
 */
package com.tencent.news.ui.guest.cell

import com.tencent.news.biz.user.UserLayouts
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.model.pojo.Item

/**
 * 用户主页封面 Model
 */
class UserSpaceHeaderModel(item: Item?) : NewsListItem(item) {
    init {
        // Primary and secondary behaviors both get their own `LowPriorityBehavior` instance.
        setBehavior(LowPriorityBehavior())
        setSecondaryBehavior(LowPriorityBehavior())
    }

    /**
     * Returns the layout id as the view type, the same layout registered by
     * `UserSpaceHeaderCellCreator`.
     */
    override fun getViewType(): Int = UserLayouts.userSpaceHeader
}
