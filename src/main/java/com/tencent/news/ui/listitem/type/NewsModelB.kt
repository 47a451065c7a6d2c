/*
 * Wraps a possibly null Item as a news card whose view type sends it to the stock tag holder in
 * ListViewHolderFactory.
 */
package com.tencent.news.ui.listitem.type

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.NewsListResourceIds

class NewsModelB(item: Item?) : NewsListItem(item) {
    override fun getViewType(): Int = NewsListResourceIds.news_list_card_layout_default_card_b
}
