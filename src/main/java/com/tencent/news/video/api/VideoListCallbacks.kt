/*
 * Callbacks for a video list: loading and autoplay state, the item and list caches, the current
 * item, and item changes at a cell index.
 */
package com.tencent.news.video.api

import com.tencent.news.cache.item.CacheCallback2
import com.tencent.news.model.pojo.Item

interface VideoListCallbacks {
    fun isLoading(): Boolean
    fun setAutoPlay(autoPlay: Boolean)
    fun setItemCache(cache: CacheCallback2<*, *>?)
    fun onItemChanged(cellIndex: Int, item: Item?, detail: Item?)
    fun setListCache(cache: CacheCallback2<*, *>?)
    fun setCurrentItem(item: Item?)
    fun removeCachedItem(item: Item?)
}
