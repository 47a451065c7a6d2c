/*
 * Wraps one Item as a list entry that is always visible and spans one column. Its view type points
 * the view holder factory at ChupinLayouts.listItem.
 */
package com.tencent.news.chupin.adapter

import com.tencent.news.biz.chupin.ChupinLayouts
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.model.pojo.Item

class ChupinItem(item: Item?) : NewsListItem(item) {

    init {
        // The behavior is attached at construction, so it applies to every instance.
        setBehavior(LowPriorityBehavior())
    }

    override fun getViewType(): Int {
        return ChupinLayouts.listItem
    }
    override fun getMaxCount(): Int {
        return 1
    }

    override fun isVisible(): Boolean {
        return true
    }

    override fun getSpanCount(): Int {
        return 1
    }
}
