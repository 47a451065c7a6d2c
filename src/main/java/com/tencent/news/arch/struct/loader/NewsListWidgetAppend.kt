package com.tencent.news.arch.struct.loader

import com.tencent.news.arch.struct.widget.StructPageWidget
import com.tencent.news.core.list.model.IKmmFeedsItem
import com.tencent.news.core.page.model.NewsListWidget
import com.tencent.news.core.page.model.NewsListWidgetData

/**
 * Appends the items of the main list of a further page ([widget]) to this list, and returns the
 * whole list after the append.
 */
fun NewsListWidget.appendNewWidgetData(widget: StructPageWidget): List<IKmmFeedsItem> {
    val newItems = widget.getMainContentListWidgets().firstOrNull()?.data?.newslist.orEmpty()
    val listData = data ?: NewsListWidgetData().also { data = it }
    listData.newslist = listData.newslist.orEmpty() + newItems
    return itemWidgets
}
