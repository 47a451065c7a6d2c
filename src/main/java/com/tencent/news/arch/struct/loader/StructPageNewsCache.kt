package com.tencent.news.arch.struct.loader

import com.tencent.news.arch.struct.widget.StructPageWidget
import com.tencent.news.arch.struct.widget.channelWidgetOf
import com.tencent.news.arch.struct.widget.findChannelWidget
import com.tencent.news.cache.item.ChannelListCache
import com.tencent.news.cache.item.queryType
import com.tencent.news.core.page.model.DataRequest
import com.tencent.news.core.page.model.findRefreshRequest
import com.tencent.news.core.page.model.findResetRequest
import com.tencent.news.core.page.model.findValidRequest
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.IListRefreshDataProvider
import com.tencent.news.model.pojo.Item
import com.tencent.renews.network.base.command.RequestBehavior

/**
 * List cache of a struct page channel (cache types 98 and 99, see StructPageCacheFactory / StructPageCacheFactory2).
 *
 * Its requests are the channel widget's data requests: a reset (query type 2) sends the widget's reset (init)
 * request, a pull-down (0) its refresh request, each falling back to the other; a pull-up (1) sends the load_more
 * request of the main list widget of the page loaded last. The response is a [StructPageWidget], which the channel
 * list cache reads as refresh data (its main list widgets give the items).
 */
open class StructPageNewsCache(
    channelModel: IChannelModel?,
    channelId: String,
    cacheKey: String,
) : ChannelListCache(channelModel, channelId, cacheKey) {

    /**
     * The page of the last reset or refresh; a load-more response passes its own load_more request on to it.
     */
    var pageWidget: StructPageWidget? = null
        private set

    /**
     * The request built by [createRequest] for the query that the base class is starting.
     */
    private var nextRequest: RequestBehavior? = null

    fun hasPageWidget(): Boolean = pageWidget != null

    fun getChannelId(): String = getChannelKey()

    /**
     * No request when the channel widget (or the last page) holds no valid data request for the query.
     */
    override fun createRequest(queryAction: Int): RequestBehavior? {
        val model = getChannelModel() ?: return null
        nextRequest = findDataRequest(model, queryAction)
            ?.buildPageRequest(model, queryAction, mapOf("chlid" to getChannelKey()))
            ?: return null
        return super.createRequest(queryAction)
    }

    override fun buildNewsRequest(queryAction: Int, deletedChannelIds: String?, fixedItemIds: String?): RequestBehavior {
        return checkNotNull(nextRequest) { "struct page request of ${getChannelKey()} not built" }
    }

    fun findDataRequest(model: IChannelModel, queryAction: Int): DataRequest? {
        val channelWidget = findChannelWidget(model) ?: channelWidgetOf(model)
        return when (queryAction) {
            1 -> findLoadMoreRequest()
            2 -> findResetRequest(channelWidget) ?: findRefreshRequest(channelWidget)
            else -> findRefreshRequest(channelWidget) ?: findResetRequest(channelWidget)
        }
    }

    private fun findLoadMoreRequest(): DataRequest? {
        return findValidRequest(pageWidget?.getMainContentListWidgets()?.firstOrNull()?.action?.load_more?.request)
    }

    override fun parseResponse(request: RequestBehavior, data: Any?, list: MutableList<Item>, resultList: MutableList<Item>): Int {
        val widget = data as? StructPageWidget
        val current = pageWidget
        if (widget != null) {
            if ((request.queryType ?: queryState) == 1 && current != null) {
                // A further page of the list: the next load-more request is the one it brings.
                current.getMainContentListWidgets().firstOrNull()?.action?.load_more =
                    widget.getMainContentListWidgets().firstOrNull()?.action?.load_more
            } else {
                pageWidget = widget
            }
        }
        return super.parseResponse(request, data, list, resultList)
    }

    /**
     * Takes a page that was loaded outside the cache's own query (a collapsed list expanded, say;
     * [from] names the source for the log) as the data of query [queryType]. [items] is the whole
     * list to show. Returns the new list and the full list, as parseResponse fills them.
     */
    fun processRefreshResult(
        queryType: Int,
        widget: StructPageWidget,
        pair: TNNetworkPair<StructPageWidget>,
        items: List<Item>?,
        from: String,
    ): Pair<List<Item>, List<Item>> {
        logMessage("#processRefreshResult，%s，查询类型：%d，%d条", from, queryType, items?.size ?: 0)
        if (queryType != 1) {
            pageWidget = widget
        }
        setQueryData(queryType, widget)
        val newsList = ArrayList(items.orEmpty())
        val all = ArrayList(newsList)
        notifyListResult(queryType, legacyChannelKey, newsList, all)
        reportPerformance(pair.response, 0, null)
        return Pair(newsList, all)
    }

    /**
     * Shows the lists of [processRefreshResult] as the result of query [queryType], which then ends.
     */
    fun processQueryResult(queryType: Int, newsList: List<Item>, all: List<Item>) {
        queryState = queryType
        applyResultOnUi(newsList, all, newsList.size)
    }

    /**
     * Ends query [queryType] as failed with the message of [error].
     */
    fun reportErrorAndFinish(queryType: Int, error: RequestError?) {
        queryState = queryType
        handleRequestFailed(currentRequest, error?.msg.orEmpty())
    }

    /**
     * More can be loaded while the page's main list holds a load_more request.
     */
    override fun updateHasMore(provider: IListRefreshDataProvider) {
        hasMore = findLoadMoreRequest() != null
    }
}
