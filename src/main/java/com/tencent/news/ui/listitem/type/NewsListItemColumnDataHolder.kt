/*
 * A news list item whose view type is fixed to one resource id and whose primary and secondary
 * behaviors are one shared LowPriorityBehavior instance.
 */
package com.tencent.news.ui.listitem.type

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.NewsListResourceIds

class NewsListItemColumnDataHolder(item: Item?) : NewsListItem(item) {

    private val divider by lazy { LowPriorityBehavior() }

    init {
        behavior = divider
        secondaryBehavior = divider
    }

    override fun getViewType(): Int {
        return NewsListResourceIds.resId111
    }
}
