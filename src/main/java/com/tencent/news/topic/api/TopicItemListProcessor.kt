/*
 * Interface, marked @Api, for filtering and sorting item lists, building a key from an id and an
 * index, and finding an item's position in a list.
 */
package com.tencent.news.topic.api

import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Api

@Api
interface TopicItemListProcessor {
    fun filterItems(itemList: List<Item?>?): List<Item?>?
    fun sortItems(list: List<Item?>): List<Item?>
    fun getItemKey(uniqueId: String?, index: Int): String?
    fun indexOfItem(item: Item, itemList: List<Item>): Int
}
