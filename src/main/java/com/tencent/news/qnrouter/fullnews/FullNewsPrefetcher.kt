/*
 * Turns an IFullNews result from the data fetcher registered as "fullNewsFetcher" into route
 * settings on the current ComponentRequest. The chain enters through onIntercept, which hands off
 * to onFullNews; that method stores the request and sets forwardResult from its clear-top flag
 * before delegating to the base interceptor. When data arrives, notifyData passes to onGetData,
 * which checks the item and either writes scheme and host overrides plus extras, or leaves them
 * out when shouldPrefetch is true. createStarter chooses a prefetch starter from the same request
 * flags. Because itemRequest is lateinit, onFullNews must run before any of the other methods.
 */
package com.tencent.news.qnrouter.fullnews

import android.text.TextUtils
import com.tencent.news.articleprovider.api.IFullNews
import com.tencent.news.chain.Chain
import com.tencent.news.chain.ChainContext
import com.tencent.news.qnrouter.component.prefetcher.ActivityPrefetchStarter
import com.tencent.news.qnrouter.component.prefetcher.ComponentPrefetcher
import com.tencent.news.qnrouter.component.prefetcher.FragmentPrefetchStarter
import com.tencent.news.qnrouter.component.prefetcher.PrefetchStarter
import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.qnrouter.data.DataFetcher
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.utils.LogUtils

class FullNewsPrefetcher(
    routeParams: HashMap<String, String>? = null,
    from: String?,
    schemeFrom: String? = "other",
    detailChannel: String = "news_news_top",
    entityGroup: String = "false"
) : ComponentPrefetcher<Any>(routeParams, from.orEmpty(), schemeFrom.orEmpty(), detailChannel, entityGroup) {
    /**
     * Constructor values are kept as properties so onGetData can copy them into the request extras
     * later.
     */
    private var routeParams: HashMap<String, String>? = routeParams
    /**
     * Only assigned in onFullNews; notifyComplete, onGetData, shouldPrefetch and createStarter all
     * read it, so calling them first throws UninitializedPropertyAccessException.
     */
    private lateinit var itemRequest: ComponentRequest
    private var schemeFrom: String? = schemeFrom
    private var detailChannel: String = detailChannel


    init {
        Services.instance()
        // The cast is to a nullable type, so a missing "fullNewsFetcher" registration passes null
        // to setNext instead of failing here.
        setNext(Services.get(DataFetcher::class.java, "fullNewsFetcher") as DataFetcher<Any>?)

    }

    override fun onIntercept(request: ChainContext<Any>, parent: Chain<Any>, t: Any?) {
        onFullNews(request as ChainContext<IFullNews>, parent as Chain<IFullNews?>,
            t as IFullNews?)
    }

    fun onFullNews(request: ChainContext<IFullNews>, parent: Chain<IFullNews?>, t: IFullNews?) {
        itemRequest = request as ComponentRequest
        // Clear-top requests set forwardResult to true, which shouldPrefetch depends on.
        forwardResult = itemRequest.isClearTop
        withForwardResult(forwardResult)
        super.onIntercept(request as ChainContext<Any>, parent as Chain<Any>, t)
    }

    override fun notifyComplete() {
        super.notifyComplete()
        // Fires onStart after the base completion, while onGetData fires onCancel on the same
        // callback when data arrives.
        itemRequest.routeCallback?.onStart()
    }

    fun onGetData(fullNews: IFullNews): Boolean {
        itemRequest.routeCallback?.onCancel()
        val item = fullNews.item
        val detailScheme = fullNews.detailScheme
        val detailSchemeV2 = fullNews.detailSchemeV2
        val timer = fullNews.timer
        LogUtils.logInfo("ItemFetcher", "onGetData, item:$item")
        // A null item ends the request with error 500, and nothing is written to the request.
        if (item == null) {
            notifyError(500, "item is null")
            return false
        }
        // Both a non-empty routingKey and a non-empty id are required, since routingKey becomes
        // the scheme override below.
        if (item.routingKey.isNullOrEmpty() || TextUtils.isEmpty(item.id)) {
            notifyError(500, "item is invalidate:$item")
            return false
        }

        // This block runs unless the request is clear-top and not in a container. For example,
        // clear-top false gives forwardResult false, so the block runs; clear-top true with
        // isUseContainer true also runs it.
        if (!shouldPrefetch()) {
            itemRequest.setSchemeOverride(item.routingKey).setHostOverride(item.routingFallbackKey)
                .putString("scheme_from", schemeFrom)
                .putString("com.tencent_news_detail_chlid", detailChannel)
                .putString("detail_scheme_from_full_news", detailScheme)
                    .putString("detail_scheme_from_full_news_v2", detailSchemeV2)
                .putInt("pre_load_list_data_delay_time", timer)
                .putBoolean("enable_deeplink",false)
                .putParcelable(item.parcelableKey, item)
                .putBoolean("request_from_fullnews", true)
                .putSerializable("scheme_transparam", SchemeTransParams(routeParams))
        }
        // 适配 _route_key
        val string = routeParams?.get("_route_key") ?: ""
        // This check runs after the block above and on both paths, so a non-empty _route_key
        // replaces the routingKey scheme override.
        if (string.isNotEmpty()) {
            itemRequest.setSchemeOverride(string)
        }
        return super.notifyData(fullNews)
    }


    /**
     * True only for a clear-top request that is not shown in a container.
     */
    private fun shouldPrefetch(): Boolean = forwardResult && !itemRequest.isUseContainer

    override fun notifyData(any: Any): Boolean {
        return onGetData(any as IFullNews)
    }

    /**
     * Returns no starter unless the request is clear-top; a container request gets a fragment
     * starter, any other request gets an activity starter.
     */
    override fun createStarter(): PrefetchStarter? {
        if (itemRequest.isClearTop.not()) {
            // no prefetch
            return null
        }
        return if (itemRequest.isUseContainer) {
            FragmentPrefetchStarter()
        } else {
            ActivityPrefetchStarter()
        }
    }

}
