/*
 * Helper functions that search and edit a news-list widget's feed items in place: find the first
 * item a predicate accepts, remove it, insert items at a position, or replace a match with new
 * items. A null widget, data or list makes each function return -1 or null without changing
 * anything. moveFirstMatch chains the others: it saves the match index, removes the match, then
 * inserts at that index.
 */
@file:JvmName("NewsListWidgets")

package com.tencent.news.arch.struct.widget

import com.tencent.news.core.list.model.IKmmFeedsItem
import com.tencent.news.core.page.model.NewsListWidget
import com.tencent.news.model.QnKmmModelCompat
import com.tencent.news.model.pojo.Item
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.lang.count

fun getCount(widget: NewsListWidget?): Int {
    return count(widget?.data?.newslist)
}

fun indexOfMatch(widget: NewsListWidget?, predicate: (IKmmFeedsItem) -> Boolean): Int {
    val countries = widget?.data?.newslist ?: return -1
    for ((index, item) in countries.withIndex()) {
        if (predicate(item)) return index
    }
    return -1
}

fun removeFirstMatch(widget: NewsListWidget?, predicate: (IKmmFeedsItem) -> Boolean): Item? {
    val countries = widget?.data?.newslist ?: return null
    val item = countries.firstOrNull { predicate(it) }
    (countries as MutableCollection<IKmmFeedsItem?>).remove(item)
    return QnKmmModelCompat.compatItem(item)
}

fun insertItems(widget: NewsListWidget?, list: List<Item>, index: Int): Int {
    val countries = widget?.data?.newslist ?: return -1
    // A negative index inserts nothing, so a failed match (-1) passed on by insertItemsAtMatch
    // leaves the list unchanged.
    if (index < 0) return -1
    CollectionUtils.insertAllAt(countries, list, index, true)
    // Returns the requested index capped at the list size after insertion, e.g. index 10 with 4
    // items afterwards gives 4.
    return minOf(index, getCount(widget))
}

fun insertItemsAtMatch(widget: NewsListWidget?, list: List<Item>, predicate: (IKmmFeedsItem) -> Boolean): Int {
    return insertItems(widget, list, indexOfMatch(widget, predicate))
}

fun moveFirstMatch(widget: NewsListWidget?, list: List<Item>, predicate: (IKmmFeedsItem) -> Boolean): Item? {
    val countries = widget?.data?.newslist ?: return null
    val index = countries.indexOfFirst { predicate(it) }
    if (index >= 0) {
        // The insert below uses the saved index, so the items land where the removed match was.
        val item = removeFirstMatch(widget, predicate)
        insertItems(widget, list, index)
        return QnKmmModelCompat.compatItem(item)
    }
    return null
}
