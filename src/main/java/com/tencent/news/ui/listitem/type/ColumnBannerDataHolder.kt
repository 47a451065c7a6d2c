/*
 * List data holder that reports a fixed view type and installs one low-priority behavior as both
 * its primary and secondary behavior.
 */
package com.tencent.news.ui.listitem.type

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.NewsListResourceIds

class ColumnBannerDataHolder(item: Item?) : NewsListItem(item) {

    val divider by lazy { LowPriorityBehavior() }

    init {
        // Reading divider here creates the lazy instance during construction, so both slots get
        // the same object.
        setBehavior(divider)
        setSecondaryBehavior(divider)
    }

    override fun getViewType(): Int = NewsListResourceIds.resId112
}
