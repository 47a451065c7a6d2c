/*
 * Loads a detail page's data through a lazily built IDetailDataLoader, feeding it the channel's
 * DetailPageDataHolder. addEventSink starts a header load and keeps its request, start cancels
 * that kept request, and removeEventSink starts a list load; both loads are skipped when the
 * channel has no holder.
 */
package com.tencent.news.page.framework

import com.tencent.news.arch.page.DetailPageDataHolder
import com.tencent.news.arch.page.IDetailDataLoader
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.preloader.proxy2.DataLoaderFactory
import com.tencent.news.qnchannel.api.ChannelPageHelper
import com.tencent.renews.network.base.command.TNRequest

open class DefaultPageDataFetcher(private val channelModel: IChannelModel,
                             private val loaderClass: Class<out IDetailDataLoader>,
                             private val cacheable: Boolean = true) : PagePresenter {

    /**
     * Built on first use, so if no holder is ever found, no loader is created.
     */
    private val dataLoader by lazy {
        DataLoaderFactory.createDataLoader(loaderClass, IDetailDataLoader::class.java, cacheable)
    }

    private var pendingRequest: TNRequest<out Any>? = null

    override fun addEventSink(sink: DataCallback) {
        loadWithHolder { loader, holder ->
            pendingRequest = loader.loadHeaderData(holder, sink)
        }
    }

    override fun start() {
        pendingRequest?.cancelRequest()
    }

    override fun removeEventSink(sink: DataCallback) {
        loadWithHolder { loader, holder ->
            loader.loadListData(holder, sink)
        }
    }

    /**
     * 加载Holder中的页面数据
     */
    private fun loadWithHolder(block: (loader: IDetailDataLoader, holder: DetailPageDataHolder) -> Unit) {
        // Without a DetailPageDataHolder page model the block never runs, so the sink gets no call
        // from here.
        val holder = ChannelPageHelper
            .getPageModel(channelModel, DetailPageDataHolder::class.java) ?: return
        block(dataLoader, holder)
    }
}
