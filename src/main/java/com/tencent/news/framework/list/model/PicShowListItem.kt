/*
 * Wraps an Item as a pic-show list entry with its own view type.
 */
package com.tencent.news.framework.list.model

import com.tencent.news.biz.default_listitems.ListItemIdsD
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.model.pojo.Item

class PicShowListItem(item: Item?) : NewsListItem(item) {
    /**
     * Both the primary and secondary behaviors are replaced with low-priority ones as soon as the
     * item is built.
     */
    init {
        secondaryBehavior = LowPriorityBehavior()
        behavior = LowPriorityBehavior()
    }

    override fun getViewType(): Int {
        return ListItemIdsD.resId_PicShowType
    }

}
