/*
 * Wraps an Item, which may be null, as a news list entry drawn with articleItemLayout and
 * reporting a maximum count of 27.
 */
package com.tencent.news.framework.list.model

import com.tencent.news.biz.default_listitems.DefaultListItemIds
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.model.pojo.Item

class ArticleItemModel(item: Item?) : NewsListItem(item) {

    override fun getViewType(): Int = DefaultListItemIds.articleItemLayout

    override fun getMaxCount(): Int = 27
}
