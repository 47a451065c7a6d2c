/*
 * Keeps channel models grouped by category name, in insertion order. A category's list is created
 * the first time anything is added to it.
 */
package com.tencent.news.ui.menusetting

import com.tencent.news.list.protocol.IChannelModel

/**
 * 专门负责频道类型的数据
 */
class ChannelCategories :
    LinkedHashMap<String, MutableList<IChannelModel>>() {

    /**
     * 向分类[categoryName]后追加数据[channelModels]
     */
    fun appendToCategory(categoryName: String, vararg channelModels: IChannelModel) {
        // Re-putting an existing list keeps the category's original position in the map's order.
        val list = this[categoryName] ?: ArrayList()
        list.addAll(channelModels)
        this[categoryName] = list
    }

    /**
     * 向分类[categoryName]的位置[index]上插入数据[item]
     */
    fun appendToCategory(categoryName: String, item: IChannelModel, index: Int) {
        val list = this[categoryName] ?: ArrayList()
        // Out-of-range indices are clamped. With a 3-item list, -1 inserts at 0 and 9 appends at
        // 3.
        list.add(index.coerceAtLeast(0).coerceAtMost(list.size), item)
        this[categoryName] = list
    }
}
