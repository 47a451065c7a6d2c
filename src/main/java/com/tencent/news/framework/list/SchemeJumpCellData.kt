/*
 * Wraps an Item as the scheme jump card's list data and reports the view type used to build its
 * holder.
 */
package com.tencent.news.framework.list

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.HighPriorityBehavior
import com.tencent.news.list.framework.behavior.MarginDividerBehavior
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.NewsListResourceIds

class SchemeJumpCellData(item: Item) : NewsListItem(item) {
    override fun getViewType() = NewsListResourceIds.schemeJumpCell

    /**
     * Both behaviors are set at construction: HighPriorityBehavior as primary and
     * MarginDividerBehavior as secondary.
     */
    init {
        setBehavior(HighPriorityBehavior())
        setSecondaryBehavior(MarginDividerBehavior())
    }
}
