/*
 * Moves the given items into one consecutive run starting at an index, either in an item cache or
 * in a list backed by a data provider. An item already present is removed first, and the insert
 * index is adjusted so the next item lands right after it.
 */
package com.tencent.news.kkvideo.utils

import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.kkvideo.shortvideo.VideoDataProvider
import com.tencent.news.model.pojo.Item
import com.tencent.news.utils.lang.CollectionUtils

/**
 * 将 cache 中的 item 重新插入到 index 位置。
 * @param startIndex 从第几个 item 的位置开始插入。
 */
fun reinsertCacheItems(cache: AbsNewItemCache, startIndex: Int, items: List<Item>?) {
    var insertPosition = startIndex

    // Example: startIndex 3 and an item at index 1; removing it shifts later positions left, so it
    // is inserted at 2.
    items?.forEach { item ->
        if (cache.containsItem(item)) {
            // 如果位于插入位置之前的话，因为需要先删除自己，所以插入位置需要 -1.
            if (cache.indexOfItem(item) < insertPosition) insertPosition--
            cache.removeItem(item, "")
        }

        cache.insertItems(listOf(item), null, insertPosition)
        // Advancing after each insert keeps the items in their given order.
        insertPosition++
    }
}

/**
 * The index found in list is passed to dataProvider.removeItem, so the provider's order must match
 * list.
 */
fun reinsertListItems(
    dataProvider: VideoDataProvider,
    startIndex: Int,
    list: MutableList<Item>,
    items: List<Item>?
) {
    var insertPosition = startIndex

    items?.forEach { item ->
        if (list.contains(item)) {
            val index = list.indexOf(item)
            if (index < insertPosition) insertPosition--
            dataProvider.removeItem(index)
        }

        CollectionUtils.insertAt(list, item, insertPosition, true)
        insertPosition++
    }
}
