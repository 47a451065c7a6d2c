/*
 * News list item model that differs from NewsListItem only by reporting the simple news item
 * layout as its view type.
 */
package com.tencent.news.ui.listitem.type

import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.framework.list.model.news.NewsListItem

/**
 * 简化版新闻Item模型
 */
class SimpleNewsItemModel(item: Item?) : NewsListItem(item) {

    override fun getViewType(): Int {
        return NewsListResourceIds.simpleNewsItemLayout
    }
}
