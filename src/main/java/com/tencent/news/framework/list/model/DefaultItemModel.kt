package com.tencent.news.framework.list.model

import com.tencent.news.biz.default_listitems.DefaultListItemIds
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.MarginDividerBehavior
import com.tencent.news.model.pojo.Item

class DefaultItemModel(item: Item) : NewsListItem(item) {

    override fun getViewType(): Int = DefaultListItemIds.defaultItemLayout

    init {
        // Both the primary and secondary behavior use a default MarginDividerBehavior, with no index
        // passed in.
        behavior = MarginDividerBehavior()
        secondaryBehavior = MarginDividerBehavior()
    }
}
