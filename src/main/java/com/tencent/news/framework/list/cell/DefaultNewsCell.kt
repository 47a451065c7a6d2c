/*
 * Wraps a possibly null Item as a news list entry that always reports the default cell view type.
 */
package com.tencent.news.framework.list.cell

import com.tencent.news.biz.default_listitems.ListItemIds
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.model.pojo.Item

/**
 * 默认条目的新闻卡片
 */
class DefaultNewsCell(item: Item?) : NewsListItem(item) {
    override fun getViewType(): Int {
        return ListItemIds.defaultCell
    }
}
