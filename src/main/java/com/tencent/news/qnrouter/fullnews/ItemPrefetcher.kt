/*
 * Prefetches a news Item for a component route and then rewrites the request to open that item. It
 * wires a DataFetcher looked up through Services under "carFullAudioFetcher". On interception it
 * stores the request, sets forward mode from the request's clear-top flag and hands off to the
 * superclass. Each delivered item arrives through notifyData, which calls prefetchItem. That
 * method validates the item, maybe rewrites the request and then notifies listeners. The stored
 * request is lateinit, so onIntercept must run before notifyComplete, prefetchItem or
 * createStarter.
 */
package com.tencent.news.qnrouter.fullnews

import android.text.TextUtils
import com.tencent.news.chain.Chain
import com.tencent.news.chain.ChainContext
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.component.prefetcher.ActivityPrefetchStarter
import com.tencent.news.qnrouter.component.prefetcher.ComponentPrefetcher
import com.tencent.news.qnrouter.component.prefetcher.FragmentPrefetchStarter
import com.tencent.news.qnrouter.component.prefetcher.PrefetchStarter
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.qnrouter.data.DataFetcher
import com.tencent.news.qnrouter.service.Services
import java.io.Serializable
import java.util.HashMap

class ItemPrefetcher(data : HashMap<String, String>?, alias: String?, parentAlias: String?, channelId: String, model: IChannelModel?, extra: String) : ComponentPrefetcher<Any>(data, alias.orEmpty(), channelId, parentAlias.orEmpty(), extra) {

    protected var channelId: String
    protected var channelModel: IChannelModel? = null
    private lateinit var mItemComponentRequest: ComponentRequest
    private var schemeParams: HashMap<String, String>? = null
    private var schemeFrom: String? = null

    init {
        schemeParams = data
        schemeFrom = parentAlias

        this.channelId = channelId
        this.channelModel = model

        // A null lookup result leaves no fetcher, so the chain step needs no data.
        setNext(Services.get(DataFetcher::class.java, "carFullAudioFetcher") as DataFetcher<Any>?, false)

    }

    override fun onIntercept(request: ChainContext<Any>, chain: Chain<Any>, result: Any?) {
        // Unchecked casts: the request must be a ComponentRequest and the result an Item or null.
        onInterceptItem(request as ChainContext<Item>, chain as Chain<Item>, result as Item?)
    }

    open fun onInterceptItem(request: ChainContext<Item>, chain: Chain<Item>, result: Item?) {
        mItemComponentRequest = request as ComponentRequest
        // Must be set before super.onIntercept so the fetch started there already uses the right
        // mode.
        forwardResult = mItemComponentRequest.isClearTop
        super.onIntercept(request as ChainContext<Any>, chain as Chain<Any>, result)

    }

    override fun notifyComplete() {
        super.notifyComplete()
        // Listeners hear completion before the route callback is told the route started.
        mItemComponentRequest.routeCallback?.onStart()
    }

    open fun prefetchItem(item: Item): Boolean {
        // The route callback is cancelled before validation, so this happens even for an invalid
        // item.
        mItemComponentRequest.routeCallback?.onCancel()
        // An item missing its routing key or id is reported as error 500 and never reaches
        // listeners as data.
        if (TextUtils.isEmpty(item.routingKey) || TextUtils.isEmpty(item.id)) {
            notifyError(500, "item is invalidate:" + item)
            return false
        }
        // point the request at the item's route and pass the item along
        if (!shouldPrefetch()) {
            mItemComponentRequest.setSchemeOverride(item.routingKey)
                    .setHostOverride(item.routingFallbackKey)
                    .putString("com.tencent_news_detail_chlid", channelId)
                    .putSerializable("com.tencent.news.list.protocol.IChannelModel", channelModel as Serializable?)
                    .putBoolean("enable_deeplink", false)
                    .putParcelable(item.parcelableKey, item)
                    .putParcelable("com.tencent.news.detail", item)
                    .putString("scheme_from", schemeFrom)
                    .putSerializable("scheme_transparam", SchemeTransParams(schemeParams))
        }
        return super.notifyData(item)
    }

    fun shouldPrefetch(): Boolean {
        return forwardResult && !mItemComponentRequest.isUseContainer
    }

    override fun notifyData(data: Any): Boolean {
        return prefetchItem(data as Item)
    }


    /**
     * Examples: clear-top with a container gives a FragmentPrefetchStarter, clear-top without one
     * an ActivityPrefetchStarter. Without clear-top there is no starter.
     */
    override fun createStarter(): PrefetchStarter? {
        return if (mItemComponentRequest.isClearTop) {
            if (mItemComponentRequest.isUseContainer) FragmentPrefetchStarter() else ActivityPrefetchStarter()
        } else null
    }
}
