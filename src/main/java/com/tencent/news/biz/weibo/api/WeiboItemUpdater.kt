/*
 * Merges newItem into an existing Item; both arguments are non-null.
 */
package com.tencent.news.biz.weibo.api

import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Api

@Api
interface WeiboItemUpdater {
    fun mergeItem(item: Item, newItem: Item)
}
