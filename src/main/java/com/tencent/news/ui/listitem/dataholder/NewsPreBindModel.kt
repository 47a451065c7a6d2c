/*
 * List model for a pre-bind news entry, registered through RegListPreBindRegistry, that sets low
 * priority and margin divider behaviors at construction and reports the pre-bind item layout as
 * its view type.
 */
package com.tencent.news.ui.listitem.dataholder

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.framework.list.prebind.RegListPreBindRegistry
import com.tencent.news.list.framework.behavior.MarginDividerBehavior
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.NewsListResourceIds

@RegListPreBindRegistry
class NewsPreBindModel(item: Item) : NewsListItem(item) {

    init {
        behavior = LowPriorityBehavior()
        secondaryBehavior = MarginDividerBehavior()
    }

    override fun getViewType(): Int {
        return NewsListResourceIds.layoutNewsPreBindItem
    }

}
