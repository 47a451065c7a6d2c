package com.tencent.news.share.sharedialog

import com.tencent.news.model.pojo.Item

/**
 * Callback of an extra share panel entry (such as casting): the panel asks whether the entry is
 * offered for an item, and tells it when the entry is clicked.
 */
interface ShareItemCallback {
    /**
     * 分享项被点击
     */
    fun onShareItem(item: Item?)

    /**
     * 是否为该条目展示此分享项
     */
    fun canShareItem(item: Item?): Boolean
}
