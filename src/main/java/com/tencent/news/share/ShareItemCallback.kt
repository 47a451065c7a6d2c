/*
 * Declares a single callback that receives an Item, possibly null.
 */
package com.tencent.news.share

import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Api

/**
 * 接收分享相关 Item 的回调
 */
@Api
interface ShareItemCallback {
    fun onItemReady(item: Item?)
}
