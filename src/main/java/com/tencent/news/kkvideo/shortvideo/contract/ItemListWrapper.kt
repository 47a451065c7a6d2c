/*
 * Adapts a plain list to ItemList: getItems returns a fresh ArrayList copy, while getListCount
 * reads the source's current size.
 */
package com.tencent.news.kkvideo.shortvideo.contract

import com.tencent.news.model.pojo.Item

class ItemListWrapper(private val source: List<Item>) : ItemList {
    override fun getItems(): List<Item> {
        return ArrayList<Item>(this.source)
    }

    override fun getListCount(): Int {
        return source.size
    }
}
