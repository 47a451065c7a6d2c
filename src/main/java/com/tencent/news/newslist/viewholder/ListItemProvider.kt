/*
 * Maps an Item, possibly null, to the ordered child items an AbsVideoListViewHolder row shows.
 */
package com.tencent.news.newslist.viewholder

import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.Item

/**
 * 根据Item为[AbsVideoListViewHolder]构建需要展示的子项列表
 */
interface ListItemProvider {

    fun buildListItems(item: Item?): List<ListItemHolder>
}
