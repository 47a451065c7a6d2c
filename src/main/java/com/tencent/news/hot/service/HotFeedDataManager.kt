/*
 * Declares the routed API for hot feed data per channel. It covers the current channel id, paging
 * and frequency-limit checks, and updating, caching, requesting and clearing items, with request
 * results returned through a callback.
 */
package com.tencent.news.hot.service

import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Api
import rx.functions.Action2

@Api
interface HotFeedDataManager {
    fun getChannelId(): String
    fun canLoadMore(): Boolean
    fun isFreqLimit(channelId: String?, force: Boolean = false): Boolean
    fun updateItems(channelId: String, items: List<Item>)
    fun cacheItems(channelId: String, items: List<Item>)
    fun requestItems(channelId: String, start: Int, dataSource: Int, items: List<Item>, onResult: Action2<List<Item>, Item>)
    fun clearChannelCache(channelId: String?)
}
