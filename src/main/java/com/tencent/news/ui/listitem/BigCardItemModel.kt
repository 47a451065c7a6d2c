/*
 * Wraps an Item as a list model with the big-card layout and a maximum count of 1. It gives both
 * its primary and secondary behavior an ItemSpaceBehavior.
 */
package com.tencent.news.ui.listitem

import com.tencent.news.biz.default_listitems.DefaultListItemLayouts
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.ItemSpaceBehavior
import com.tencent.news.model.pojo.Item

class BigCardItemModel(item: Item?) : NewsListItem(item) {

    init {
        setBehavior(ItemSpaceBehavior())
        setSecondaryBehavior(ItemSpaceBehavior())
    }

    override fun getViewType(): Int = DefaultListItemLayouts.big_card_item

    override fun getMaxCount(): Int = 1
}
