@file:JvmName("ListItemUtilsKt")

package com.tencent.news.newslist

import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.report.auto.CommentProvider
import com.tencent.news.tad.common.data.IAdvert

/**
 * True only for a non-null NewsListItem whose item is set; any other holder type, or a null
 * holder, yields false.
 */
fun hasImageInfo(listItemHolder: ListItemHolder?): Boolean {
    return if (listItemHolder == null) false
    else if (listItemHolder !is NewsListItem || listItemHolder.item == null) false
    else true
}

/**
 * True only when the holder implements CommentProvider and returns a non-null comment; null
 * holders yield false.
 */
fun hasPlayInfo(listItemHolder: ListItemHolder?): Boolean {
    return if (listItemHolder == null) false
    else if (listItemHolder is CommentProvider && listItemHolder.comment != null) true
    else false
}

/**
 * The holder shows an ad: its item is an ad.
 */
fun isAdItem(listItemHolder: ListItemHolder?): Boolean {
    return (listItemHolder as? NewsListItem)?.item is IAdvert
}

/**
 * The holder shows a module that holds an ad among its items.
 */
fun isAdModuleItem(listItemHolder: ListItemHolder?): Boolean {
    return (listItemHolder as? NewsListItem)?.item?.moduleItemList?.any { it is IAdvert } == true
}
