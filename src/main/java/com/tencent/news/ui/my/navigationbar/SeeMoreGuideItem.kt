/*
 * List model that wraps a possibly null Item. It sets a high-priority behavior and a low-priority
 * secondary behavior when created. It reports view type resId050, the same resource the cell
 * creator registers.
 */
package com.tencent.news.ui.my.navigationbar

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.HighPriorityBehavior
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.NewsListResourceIds

class SeeMoreGuideItem(item: Item?) : NewsListItem(item) {
    init {
        behavior = HighPriorityBehavior()
        secondaryBehavior = LowPriorityBehavior()
    }

    override fun getViewType(): Int = NewsListResourceIds.resId050
}
