/*
 * Declares one callback that binds an ad Item at a given position to a RecyclerViewHolderEx, with
 * an optional read-only iterator over the surrounding items.
 */
package com.tencent.news.tad.middleware.extern

import com.tencent.news.model.pojo.Item
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewHolderEx
import com.tencent.news.pullrefreshrecyclerview.util.IteratorReadOnly

/**
 * 为广告列表项绑定数据
 */
interface AdItemBinder {
    fun bindItem(adHolder: RecyclerViewHolderEx, position: Int, item: Item?, items: IteratorReadOnly<Item>?)
}
