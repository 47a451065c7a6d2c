package com.tencent.news.video.api

import com.tencent.news.cache.item.CacheCallback
import com.tencent.news.model.pojo.Item

/**
 * Both cache setters accept null.
 */
interface VideoListCallbacks {
    fun isLoading(): Boolean
    fun setAutoPlay(autoPlay: Boolean)
    fun setItemCache(cache: CacheCallback<*, *>?)
    /**
     * Identifies the changed cell by index; the item and its detail may each be null.
     */
    fun onItemChanged(cellIndex: Int, item: Item?, detail: Item?)
    fun setListCache(cache: CacheCallback<*, *>?)
    fun setCurrentItem(item: Item?)
}
