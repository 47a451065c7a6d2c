/*
 * Connects a LikeRadioChannel's cache item to callbacks supplied by the caller. On construction it
 * looks up the channel's cache item and registers itself as that item's callback. refresh stores
 * the request parameters and passes them to the cache item when it is a RadioListCacheItem, then
 * queries it. Results of query type 2 go to the success callback, and every status goes to the
 * fail callback.
 */
package com.tencent.news.likeradio.common

import com.tencent.news.arch.getCacheItem
import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.cache.item.CacheCallback
import com.tencent.news.cache.item.QueryResponse

class RadioListObserver(private val channel: LikeRadioChannel) : CacheCallback<Any, Any> {
    private var config: LikeRadioRequestParam? = null
    private var cacheItem: AbsNewItemCache

    init {
        cacheItem = getCacheItem(channel)
        cacheItem.setItemCache(this)
    }

    fun refresh(requestParam: LikeRadioRequestParam?) {
        applyConfig(requestParam)
        cacheItem.queryNext(9, 2, true)
    }

    fun applyConfig(requestParam: LikeRadioRequestParam?) {
        config = requestParam
        (cacheItem as? RadioListCacheItem)?.setConfig(requestParam)
    }

    override fun onResult(response: QueryResponse?) {
        // Only results of query type 2 reach the success callback
        if (response != null && response.queryType == 2) {
            val list = response.newDataList
            // The success callback gets the new items before the base class handles the response;
            // with no config, nothing is invoked.
            config?.successCallback?.invoke(list)
            super.onResult(response)
        }
    }

    override fun onStatus(status: Int, text: String, extra: String) {
        super.onStatus(status, text, extra)
        // Runs after the base handling for every status value.
        config?.failCallback?.invoke(status, text, extra)
    }
}
