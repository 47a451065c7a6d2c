/*
 * Callback for list loading: a mutable batch of loaded items, then a separate completion signal.
 */
package com.tencent.news.biz_724.api.interfaces

import com.tencent.news.model.pojo.Item

/**
 * @description 列表加载回调
 */
interface ItemListListener {
    fun onItemsLoaded(items: MutableList<Item>)

    fun onLoadFinished()
}
