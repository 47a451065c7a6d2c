/*
 * Declares a chaining loader. Each with- and on- method returns a ListLoader, so the cache mode,
 * data and the error, success, status and data-loaded callbacks can be set in one chain before
 * load() is called. getCache exposes the item cache.
 */
package com.tencent.news.kkvideo.shortvideo.tab

import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.framework.list.mvp.ListDataBuilder
import com.tencent.news.model.pojo.IListRefreshDataProvider
import rx.functions.Action1
import rx.functions.Action2

interface ListLoader<D> {
    fun withCacheMode(cacheMode: Int, clearData: Boolean): ListLoader<D>
    fun onError(callback: Action2<Int, String>?): ListLoader<D>
    fun onSuccess(callback: Action1<ListDataBuilder>?): ListLoader<D>
    fun onStatusChanged(callback: Action1<Int>?): ListLoader<D>
    fun withData(data: D): ListLoader<D>
    fun onDataLoaded(callback: Action2<Int, IListRefreshDataProvider>?): ListLoader<D>
    fun load()
    fun getCache(): AbsNewItemCache
}
