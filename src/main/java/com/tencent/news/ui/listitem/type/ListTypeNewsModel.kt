/*
 * A news list model whose view type is the layout resource id news_list_item_type_news itself.
 */
package com.tencent.news.ui.listitem.type

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.R

class ListTypeNewsModel(item: Item?) : NewsListItem(item) {

    override fun getViewType(): Int {
        return R.layout.news_list_item_type_news
    }
}
