/*
 * Builds NewsItemViewHolder2 instances around ListItemView objects and recovers them later. The
 * list item is stored as the tag of both its own view and the wrapping layout.
 */
@file:JvmName("ListItemViewHolders")

package com.tencent.news.framework.list.view

import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.framework.list.NewsListItemFactory.wrapWithTouchLayout
import com.tencent.news.ui.listitem.ListItemView

fun getListItemFromHolder(holder: RecyclerView.ViewHolder): ListItemView? {
    // Returns null when the holder has another type or its root view's tag is not a ListItemView.
    return (holder as? NewsItemViewHolder2)?.itemView?.getTag() as? ListItemView
}

/**
 * 用外层布局包住 item view，两层 view 的 tag 都设为 [listItem]。
 */
fun createViewHolder(listItem: ListItemView): NewsItemViewHolder2 {
    val itemView =
        wrapWithTouchLayout(listItem.itemView.context, listItem.itemView)
    listItem.itemView.setTag(listItem)
    itemView.setTag(listItem)
    return NewsItemViewHolder2(itemView)
}
