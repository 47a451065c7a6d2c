/*
 * Wraps an Item as a list model that uses the abstract layout, the same one EllipsizeTextHolder
 * inflates.
 */
package com.tencent.news.ui.listitem

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.NewsListResourceIds

class TypedNewsModel(item: Item?) : NewsListItem(item) {
    override fun getViewType(): Int {
        return NewsListResourceIds.news_list_item_abstract
    }
}
