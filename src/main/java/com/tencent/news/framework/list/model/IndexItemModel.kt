/*
 * Carries a caller-given index, default 0, into the MarginDividerBehavior of an indexItemLayout
 * entry, with a HighPriorityBehavior as its secondary behavior; the behaviors are set once in
 * init.
 */
package com.tencent.news.framework.list.model

import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.behavior.HighPriorityBehavior
import com.tencent.news.list.framework.behavior.MarginDividerBehavior
import com.tencent.news.news.list.NewsListResourceIds

/**
 *
 * 从外部传入 index, 在 [MarginDividerBehavior] 中使用
 */
class IndexItemModel(index: Int = 0) : ListItemHolder() {

    var index = index

    init {
        behavior = MarginDividerBehavior(index)
        secondaryBehavior = HighPriorityBehavior()
    }

    override fun getViewType() = NewsListResourceIds.indexItemLayout
}
