/*
 * Router-exposed entry point that plays an item, which may be null, under a selected tag and
 * reports loaded items and completion through the listener.
 */
package com.tencent.news.biz_724.api.service

import com.tencent.news.biz_724.api.interfaces.ItemListListener
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Api

@Api
interface AudioPlayApi {
    fun playItem(item: Item?, selectedTag: String, itemListListener: ItemListListener)
}
