/*
 * Issues a list query on a cache item for the page's default channel and reports the results as
 * channel models. fetchListData creates the item, picks the query types from its load state and
 * from a TTL in the channel extras, and then asks the item to query. The CacheFetchCallback
 * installed on the item sends status, data and count events to DataCallback.onResult. On data and
 * count events it then builds channel models from the cached tab list and reports them with the
 * default tab key. The callback detaches itself on status and count events, and on data loads
 * unless eventFlag is true and status is not 3.
 */
package com.tencent.news.page.framework

import com.tencent.news.arch.getCacheItem
import com.tencent.news.arch.setCacheItem
import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.cache.item.CacheCallback2
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.list.protocol.IPageModel
import com.tencent.news.newslist.entry.CacheType
import com.tencent.news.qnchannel.api.ChannelTabsProvider
import com.tencent.news.qnchannel.api.getIntExtra
import com.tencent.news.ui.mainchannel.ChannelRefreshHelper
import com.tencent.news.ui.mainchannel.NewsChannelLog
import com.tencent.news.ui.page.component.createGlobalListModel

internal open class NewsCacheDataFetcher(
    private val pageModel: IPageModel,
    private val modelFactory: (IPageModel) -> IChannelModel,
    private val channelCallback: (IChannelModel) -> Unit,
    private val callback: DataCallback
) {

    /**
     * Read lazily from remote config, defaulting to true, and used only by matchesFirstResult.
     */
    private val useFirstResultNotify by lazy {
        RDConfig.getBoolean("use_first_result_notify", true)
    }

    /**
     * The item returns at once, and results arrive later through the callback installed in
     * createCacheItem.
     */
    fun fetchListData(@CacheType cacheType: Int, queryType: Int = 9, forceRefresh: Boolean = false): AbsNewItemCache {
        val item = createCacheItem(cacheType)
        val needLoad = !item.hasLoadedData() || item.isListEmpty
        // For example, forceRefresh with an empty or unloaded item turns a queryType of 3 into 9,
        // while a loaded, non-empty item keeps the queryType it was given.
        val targetQueryType = if (needLoad && forceRefresh) 9 else queryType

        val channelTabId = item.channelModel.channelKey
        // The TTL is compared against the cache age in seconds, and a value of 0 or less turns off
        // the expiry check.
        val ttl = item.channelModel.getIntExtra(75).toLong()

        // 支持无感刷新配置，且有配置时长，支持无感时判断 ttl
        val (expired, isFrameRefresh) = if (ttl > 0) {
            // 这样年龄是 [秒]
            val age = item.getCacheAgeSeconds()
            // For example, with a ttl of 300 an age of 301 gives expired with no frame refresh,
            // while an age of 120 gives not expired with frame refresh.
            if (age > ttl) {
                NewsChannelLog.logFormatted(item.logTag, "Data", "首屏数据刷新已过去 ${age}秒 > $ttl，缓存失效，强制reset")
                true to false // 1. 已过期 且 使用 reset 网络请求的数据
            } else {
                false to true // 2. 在 ttl 内使用 frame 作为请求参数
            }
        } else {
            false to true // 3. 没有 ttl 的情况不判断过期，同样使用 frame 作为请求参数
        }

        // When expired, 9 replaces both the direct query type and the type passed to
        // resolveQueryType.
        updateCacheItem(
            item,
            // expired: 已过期使用 reset，否则使用请求传入的原参数
            // isFrameRefresh: 允许无感判断
            queryType = if (expired) 9 else targetQueryType,
            targetQueryType = ChannelRefreshHelper.resolveQueryType(
                channelTabId,
                if (expired) 9 else targetQueryType,
                isFrameRefresh
            ),
            reset = isFrameRefresh
        )
        return item
    }

    fun createCacheItem(cacheType: Int): AbsNewItemCache {
        // The callback is attached here, before fetchListData issues the query, so early events
        // are not missed.
        val item = getCacheItem(createDefaultChannel(), cacheType)
        item.setItemCache(CacheFetchCallback(item, this@NewsCacheDataFetcher, cacheType))
        return item
    }

    /**
     * Each tab becomes a global list model that is also passed to channelCallback. Without a
     * ChannelTabsProvider or any tabs, the list holds one default channel, so it is never empty,
     * which the list.first() call in onDataLoaded relies on.
     */
    private fun buildChannelList(item: AbsNewItemCache): List<IChannelModel> = mutableListOf<IChannelModel>().also { result ->
        val tabs = when (val data = item.cacheData) {
            is ChannelTabsProvider -> data.tabList
            else -> null
        }
        tabs?.forEach {
            result += createGlobalListModel(it, pageModel).also(channelCallback)
        }
        if (result.isEmpty()) {
            result += createDefaultChannel()
        }
    }

    /**
     * Each call invokes the factory again rather than reusing a model.
     */
    private fun createDefaultChannel() = modelFactory(pageModel)

    open fun updateCacheItem(item: AbsNewItemCache, queryType: Int, targetQueryType: Int, reset: Boolean) {
        item.queryNext(queryType, targetQueryType, reset)
    }

    /**
     * Returns an empty string when cacheData is not a ChannelTabsProvider or its defaultTab is
     * null.
     */
    private fun getDefaultTab(item: AbsNewItemCache) = (item.cacheData as? ChannelTabsProvider)?.defaultTab ?: ""

    /**
     * This is true only for a count or status of 2 or 3 with cacheType 98 and the config on, and
     * in that case callers hand over cacheData instead of lastData.
     */
    private fun matchesFirstResult(count: Int, cacheType: Int) =
        (count == 2 || count == 3) &&
            cacheType == 98 && useFirstResultNotify

    private class CacheFetchCallback(
        private val item: AbsNewItemCache,
        private val fetcher: NewsCacheDataFetcher,
        private val cacheType: Int
    ) : CacheCallback2<Any, Any> {

        /**
         * Any status report counts as a failure: the callback detaches and sends onResult(false,
         * null).
         */
        override fun onStatus(status: Int, localTag: String?, errorMsg: String?) {
            item.removeCallback(this)
            fetcher.callback.onResult(false, null)
        }

        override fun onDataLoaded(
            status: Int,
            localTag: String?,
            dataList: MutableList<Any>?,
            resultSize: Int,
            resultAction: Int,
            dataListToShow: MutableList<Any>?,
            extraObj: Any?,
            key: String?,
            eventFlag: Boolean,
            cacheResultFlag: Boolean,
            recommendRequestFlag: Long
        ) {
            // The callback stays registered only when eventFlag is true and status is not 3, so
            // later loads still reach it.
            if (!eventFlag || status == 3) {
                item.removeCallback(this)
            }
            val firstResult = fetcher.matchesFirstResult(status, cacheType)
            val target = if (firstResult) item.cacheData else item.lastData
            fetcher.callback.onResult(true, target)

            val list = fetcher.buildChannelList(item)
            val tab = fetcher.getDefaultTab(item)
            // Falls back to the first channel when no key matches, for example when the tab is an
            // empty string.
            val defaultItem = list.firstOrNull { it.channelKey == tab } ?: list.first()
            // Binds the cache item to the chosen channel model before listeners are notified.
            setCacheItem(defaultItem, item)
            fetcher.callback.onDataLoaded(list, tab)
        }

        /**
         * Unlike onDataLoaded, this always detaches and never calls setCacheItem.
         */
        override fun onCountChanged(count: Int) {
            item.removeCallback(this)
            val firstResult = fetcher.matchesFirstResult(count, cacheType)
            val target = if (firstResult) item.cacheData else item.lastData
            fetcher.callback.onResult(true, target)
            fetcher.callback.onDataLoaded(fetcher.buildChannelList(item), fetcher.getDefaultTab(item))
        }
    }

}
