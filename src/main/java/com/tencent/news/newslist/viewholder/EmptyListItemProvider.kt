/*
 * Default ListItemProvider that ignores the Item and yields no child items, so no child holders
 * get created.
 */
package com.tencent.news.newslist.viewholder

import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.Item

/**
 * 始终返回空列表的默认provider
 * */
class EmptyListItemProvider: ListItemProvider {
    override fun buildListItems(item: Item?): List<ListItemHolder> = emptyList()
}
