package com.tencent.news.page.framework

import com.tencent.news.arch.page.DetailPageDataHolder
import com.tencent.news.arch.page.IOnlyListDataLoader
import com.tencent.news.list.protocol.IPageModel
import com.tencent.news.preloader.proxy2.DataLoaderFactory
import com.tencent.news.qnchannel.api.ChannelPageHelper

open class OnlyListDataFetcher(val model: IPageModel, private val loaderClass: Class<out IOnlyListDataLoader>, private val cacheEnabled: Boolean = true) : PagePresenter {
    /**
     * 首次使用时才创建的列表数据加载器
     */
    private val lazyLoader: Lazy<IOnlyListDataLoader> = lazy { DataLoaderFactory.createDataLoader(loaderClass, IOnlyListDataLoader::class.java, cacheEnabled) }
    val _dataLoader: IOnlyListDataLoader get() = lazyLoader.value

    private fun withLoader(block: (loader: IOnlyListDataLoader, data: DetailPageDataHolder) -> Unit) {
        // No loader is created and the callback is never invoked when the page model has no
        // DetailPageDataHolder, so callers waiting on the main list get no result.
        val data = ChannelPageHelper.getPageModel(model, DetailPageDataHolder::class.java) ?: return
        return block(_dataLoader, data)
    }

    /**
     * Reports success immediately with a null payload, since this fetcher has no event source to
     * register.
     */
    override fun addEventSink(callback: DataCallback) = callback.onResult(true, null)
    override fun removeEventSink(callback: DataCallback) = withLoader { loader, data -> loader.loadListData(data, callback) }
    override fun start() = Unit
}
