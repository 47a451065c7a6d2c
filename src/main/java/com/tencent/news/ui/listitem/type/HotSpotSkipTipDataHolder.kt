/*
 * Models a hot-spot skip tip that uses one HighPriorityBehavior as both its behavior and its
 * secondary behavior, and reports view type resId023.
 */
package com.tencent.news.ui.listitem.type

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.HighPriorityBehavior
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.NewsListResourceIds

class HotSpotSkipTipDataHolder(item: Item?) : NewsListItem(item) {
    val divider by lazy { HighPriorityBehavior() }
    init {
        secondaryBehavior = divider
        behavior = divider
    }
    override fun getViewType(): Int = NewsListResourceIds.resId023
}
