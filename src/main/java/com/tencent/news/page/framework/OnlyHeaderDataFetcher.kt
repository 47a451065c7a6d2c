/*
 * Loads header-only data for one channel through a lazily created IOnlyHeaderDataLoader.
 * addEventSink finds the channel's DetailPageDataHolder page model and, if one exists, starts a
 * header load that reports to the given callback, keeping the request. start cancels that stored
 * request, and removeEventSink only reports an empty successful result.
 */
package com.tencent.news.page.framework

import com.tencent.news.arch.page.DetailPageDataHolder
import com.tencent.news.arch.page.IOnlyHeaderDataLoader
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.preloader.proxy2.DataLoaderFactory
import com.tencent.news.qnchannel.api.ChannelPageHelper.getPageModel
import com.tencent.renews.network.base.command.TNRequest

internal open class OnlyHeaderDataFetcher(
    private val channelModel: IChannelModel,
    private val loaderClass: Class<out IOnlyHeaderDataLoader>,
    private val cacheEnabled: Boolean = true
) : PagePresenter {
    /**
     * Created once on first use, with cacheEnabled passed through to the factory.
     */
    private val _dataLoader: IOnlyHeaderDataLoader by lazy {
        DataLoaderFactory.createDataLoader(loaderClass, IOnlyHeaderDataLoader::class.java, cacheEnabled)
    }
    private var loadCommand: TNRequest<*>? = null

    override fun addEventSink(callback: DataCallback) = withDataLoader { loader, holder ->
        loadCommand = loader.loadHeaderData(holder, callback)
    }

    override fun removeEventSink(e: DataCallback) {
        e.onResult(true, null)
    }

    override fun start() {
        loadCommand?.cancelRequest()
    }

    private fun withDataLoader(block: (IOnlyHeaderDataLoader, DetailPageDataHolder) -> Unit) {
        // Returns without loading when the channel has no DetailPageDataHolder page model, leaving
        // loadCommand unchanged.
        val pageModel = getPageModel(channelModel, DetailPageDataHolder::class.java) ?: return
        val loader = _dataLoader
        block(loader, pageModel)
    }
}
