/*
 * A list item model for the skin big card, which supplies the skin big card view type to the list
 * framework and pairs a margin-divider behavior with a low-priority secondary behavior.
 */
package com.tencent.news.ui.listitem.cell

import com.tencent.news.biz.default_listitems.ListItemIdsD
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.list.framework.behavior.MarginDividerBehavior
import com.tencent.news.model.pojo.Item

/**
 * 皮肤大卡
 */
class SkinBigCardItem(item: Item?) : NewsListItem(item) {

    init {
        behavior = MarginDividerBehavior()
        secondaryBehavior = LowPriorityBehavior()
    }

    override fun getViewType(): Int {
        return ListItemIdsD.skinBigCardViewType
    }

    override fun getMaxCount(): Int {
        // A fixed cap of 24 is returned regardless of the wrapped item.
        return 24
    }
}
