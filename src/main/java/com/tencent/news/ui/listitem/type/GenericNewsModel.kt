/*
 * Wraps a possibly null Item as a news list entry that draws with the picture profile info layout.
 */
package com.tencent.news.ui.listitem.type

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.NewsListResourceIds

class GenericNewsModel(item: Item?) : NewsListItem(item) {
    override fun getViewType(): Int = NewsListResourceIds.layout_list_item_news_pic_profile_info
}
