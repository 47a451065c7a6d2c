/*
 * Wraps a ListItemView's root view in a touch layout and builds a NewsItemViewHolder2 around the
 * wrapper. A null view gives null.
 */
@file:JvmName("ListItemHolderFactory")

package com.tencent.news.framework.list

import com.tencent.news.framework.list.view.NewsItemViewHolder2
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.ui.listitem.ListItemView

fun createViewHolder(listItemView: ListItemView?): BaseViewHolder<*>? {
    if (listItemView == null) return null
    // 将 ListItemView 包裹后创建 ViewHolder
    val detector = NewsListItemFactory.wrapWithTouchLayout(listItemView.itemView.context, listItemView.itemView)
    // Both the inner view and the wrapper carry the ListItemView as tag, so it can be read back
    // from either one.
    listItemView.itemView.tag = listItemView
    detector.tag = listItemView
    return NewsItemViewHolder2(detector)
}
