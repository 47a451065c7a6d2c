/*
 * News list item that differs from its base only in the view type it returns, resIdB014.
 */
package com.tencent.news.ui.listitem.type

import com.tencent.news.ResourceIdBlockA
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.model.pojo.Item

class ArticleTypeItem(item: Item) : NewsListItem(item) {
    override fun getViewType(): Int {
        return ResourceIdBlockA.resIdB014
    }
}
