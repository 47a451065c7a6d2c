/*
 * List model for the horizontal module cell: it attaches low-priority and margin-divider behaviors
 * when created and reports ChupinIdsA.resId01, which ChupinPageCellCreator matches to build a
 * ChupinPageListItem.
 */
package com.tencent.news.chupin.cell

import com.tencent.news.biz.chupin.ChupinIdsA
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.list.framework.behavior.MarginDividerBehavior
import com.tencent.news.model.pojo.Item

class ChupinPageCellModel(item: Item?): NewsListItem(item) {
    init {
        setBehavior(LowPriorityBehavior())
        setSecondaryBehavior(MarginDividerBehavior())
    }

    override fun getViewType(): Int {
        return ChupinIdsA.resId01
    }
}
