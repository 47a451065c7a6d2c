/*
 * Supplies a vertical video pager with the videos of one tag collection, backed by a news list
 * cache. The constructor builds a channel model from the entry item's tag, and the cache is
 * registered with the inner CacheCallback through initCache or the fragment attach and detach
 * hooks. Each cache result replaces the item list, inserts ads, marks the item the page was opened
 * from as playing, and pushes the list to itemsSubject, which refresh and loadMore return. The
 * same callback moves the loading widget between its states.
 */
package com.tencent.news.kkvideo.shortvideov2.collection

import android.content.Intent
import androidx.fragment.app.Fragment
import com.tencent.news.arch.getCacheItem
import com.tencent.news.arch.page.DetailPageDataHolder
import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.cache.item.CacheCallback2
import com.tencent.news.cache.item.ChannelListCache
import com.tencent.news.cache.item.NewsCacheManager
import com.tencent.news.cache.item.QueryResponse
import com.tencent.news.kkvideo.shortvideo.VerticalVideoDetailLoadingWidget
import com.tencent.news.kkvideo.shortvideo.VideoDataProvider
import com.tencent.news.kkvideo.shortvideov2.subpage.FragmentAttachListener
import com.tencent.news.list.model.BaseChannelModel
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.log.LogFacade
import com.tencent.news.model.pojo.Item
import com.tencent.news.page.framework.DataCallback
import com.tencent.news.qnchannel.api.setTagInfoItem
import com.tencent.news.qnchannel.api.setString151
import com.tencent.news.qnchannel.api.setString119
import com.tencent.news.qnchannel.api.setInt30
import com.tencent.news.tad.business.manager.VideoAdFeedsController
import com.tencent.news.tag.loader.buildTagDetailListDataCache
import com.tencent.news.tag.loader.loadTagDetailListData
import com.tencent.news.ui.page.component.BaseRootComponentFragment
import com.tencent.news.utils.lang.CollectionUtils
import rx.Observable
import rx.subjects.PublishSubject

open class CollectionVideoProvider(
    private var item: Item, private val widgetProvider: () -> VerticalVideoDetailLoadingWidget?
) : VideoDataProvider, FragmentAttachListener {

    /**
     * Backing list for getItem, getItems and getCurrentIndex; every cache result clears it and
     * refills it from the full data list.
     */
    private val items = mutableListOf<Item>()

    private val indexSubject = PublishSubject.create<Int>()
    /**
     * A PublishSubject, so a subscriber only gets lists emitted after it subscribes; refresh and
     * loadMore both hand out this same subject.
     */
    private val itemsSubject = PublishSubject.create<List<Item>>()
    /**
     * Replaced by initCache, loadTagChannels and loadLatestTagChannels; while it is null, every
     * queryNext call in this class does nothing.
     */
    var newsCache: AbsNewItemCache? = null
    private val cacheCallback: CacheCallback

    private var pageKey: String? = null

    /**
     * Lets refresh install the retry and empty handlers only once; later calls just return the
     * subject.
     */
    private var needsRefresh = true

    /**
     * The lambdas read newsCache on each call, so the controller sees whichever cache is current
     * when ads are inserted.
     */
    private val videoAdFeedsController by lazy {
        VideoAdFeedsController(
            { newsCache?.loadHolder },
            { this@CollectionVideoProvider }
        )
    }

    private val channelModel: BaseChannelModel

    init {
        channelModel = object : BaseChannelModel() {
            override fun getChannelShowType(): Int = 172

            override fun getNewsChannel(): String = TAG_CHANNEL
            override fun getChannelKey(): String = TAG_CHANNEL

            override fun getChannelName(): String = "合集"

            override fun getChannelPageKey(): String {
                // Uses the item's own tagId when it is non-empty, otherwise the first related
                // tag's id; tag id "abc" gives "abcTAG_DETAIL_PAGE". It is recomputed on every
                // call.
                return "${if (!item.getTagInfoItem()?.tagId.isNullOrEmpty()) item.getTagInfoItem()?.tagId else item.relate_taginfos[0]?.basic?.tagId}$TAG_DETAIL_PAGE"
            }
        }
        // Same fallback as the page key: the item's tag id first, then the first related tag's id.
        channelModel.setString119(if (!item.getTagInfoItem()?.tagId.isNullOrEmpty()) item.getTagInfoItem()?.tagId else item.relate_taginfos[0]?.basic?.tagId)

        channelModel.setTagInfoItem(if (!item.getTagInfoItem()?.tagId.isNullOrEmpty()) {
                item.getTagInfoItem()
            } else {
                item.relate_taginfos[0]?.basic
            }
        )
        // Pass the inserted content id on to the channel model when one is given
        val contentId = item.getExtraDataParcel("insert_content_id") as? String
        if (!contentId.isNullOrBlank()) {
            channelModel.setString151(contentId)
        }
        // Start the list with the entry item when it carries a video
        if (!item.videoChannel?.video?.vid.isNullOrEmpty()) items.add(item)
        cacheCallback = CacheCallback()
    }

    /**
     * Creates the cache for the constructor's channel model, hooks up the callback and starts the
     * first query.
     */
    fun initCache() {
        newsCache = getCacheItem(channelModel, 59)
        newsCache?.setItemCache(cacheCallback)
        newsCache?.queryNext(9, 2, true)
    }

    private fun isItemsEmpty() = items.isEmpty()

    /**
     * Always returns true; called from getInitObservable and from the widget's empty condition.
     */
    private fun loadMore2(): Boolean {
        LogFacade.warnMessage("CollectionVideoProvider", "--- 下拉加载合集视频 ---")
        newsCache?.queryNext(1, 0, false)
        return true
    }

    fun setLoadingState() {
        widgetProvider()?.updateState(3)
    }

    /**
     * Records the item the page came from so results can flag it as playing, and keeps the page
     * key for onDestroy. The latest-channel load only attaches the callback and does not query.
     */
    override fun onFragmentAttached(fragment: Fragment) {
        if (fragment is BaseRootComponentFragment) {
            val dataHolder = fragment.dataHolder as? DetailPageDataHolder
            val intent = dataHolder?.getExtraData("key_extra_data") as? Intent
            val fromItem = intent?.getSerializableExtra("key_from_item") as? Item
            cacheCallback.setItem(fromItem)

            if (dataHolder != null) {
                pageKey = fragment.pageKey
                fragment.interceptClearCacheWhenDestroy(false)

                // 用dataHolder做入参
                loadLatestTagChannels(dataHolder)
            }
        }
    }

    /**
     * Same setup as on attach, but loadTagChannels also issues a query once the channel arrives.
     */
    override fun onFragmentDetached(fragment: Fragment) {
        if (fragment is BaseRootComponentFragment) {
            val dataHolder = fragment.dataHolder as? DetailPageDataHolder
            val intent = dataHolder?.getExtraData("key_extra_data") as? Intent
            // 把当前Item设置给cacheCallback
            val fromItem = intent?.getSerializableExtra("key_from_item") as? Item
            cacheCallback.setItem(fromItem)

            if (dataHolder != null) {
                pageKey = fragment.pageKey
                fragment.interceptClearCacheWhenDestroy(false)

                // 用dataHolder做入参
                loadTagChannels(dataHolder)
            }
        }
    }

    override fun onDestroy() {
        // Drops the caches under the page key recorded on attach or detach; before either has run,
        // the key is null.
        NewsCacheManager.getInstance().removeCachesByChannel(pageKey)
    }

    override fun getItem(index: Int): Item? = items.getOrNull(index)

    override fun getItems(): MutableList<Item> = items

    override fun refresh(): Observable<List<Item>> {
        if (!needsRefresh) return itemsSubject
        needsRefresh = false
        setLoadingState()
        // Retry shows the loading state again and repeats the initial query on the current cache.
        widgetProvider()?.setRetryAction {
            setLoadingState()
            newsCache?.queryNext(9, 2, true)
        }
        // The lambda always returns false. As a side effect, it asks for the next page when the
        // cache is a ChannelListCache with caching enabled.
        widgetProvider()?.setEmptyCondition {
            if (canLoadMore()) {
                loadMore2()
            }
            false
        }
        return itemsSubject
    }

    open fun loadTagChannels(holder: DetailPageDataHolder) {
        buildTagDetailListDataCache(holder,
            object : DataCallback {
                override fun onDataLoaded(data: List<IChannelModel>, key: String) {
                    val channelList = data
                    val channelModel: IChannelModel? =
                        channelList.firstOrNull()
                    // Only the first channel is used. With no channel, newsCache becomes null and
                    // the next two calls do nothing.
                    val b1 = if (channelModel != null) {
                        if (channelModel.channelShowType == 172) {
                            channelModel.setInt30(59)
                        }
                        getCacheItem(channelModel, 0)
                    } else {
                        null
                    }
                    newsCache = b1
                    newsCache?.setItemCache(cacheCallback)
                    newsCache?.queryNext(9, 2, true)
                }

                override fun onResult(success: Boolean, data: Any?) {
                }
            }
        )
    }

    open fun loadLatestTagChannels(holder: DetailPageDataHolder) {
        loadTagDetailListData(holder,
            object : DataCallback {
                override fun onDataLoaded(data: List<IChannelModel>, key: String) {
                    val channelList = data
                    val channelModel: IChannelModel? =
                        channelList.firstOrNull()
                    val b1 = if (channelModel != null) {
                        if (channelModel.channelShowType == 172) {
                            channelModel.setInt30(59)
                        }
                        getCacheItem(channelModel, 0)
                    } else {
                        null
                    }
                    newsCache = b1
                    // Unlike loadTagChannels, no query is issued here, so results arrive only from
                    // a later queryNext.
                    newsCache?.setItemCache(cacheCallback)
                }

                override fun onResult(success: Boolean, data: Any?) {
                }
            }
        )
    }

    /**
     * Returns the list size, one past the last valid index.
     */
    override fun getCurrentIndex(): Int = items.size

    override fun loadMore(): Observable<List<Item>> {
        newsCache?.queryNext(3, 1, false)
        return itemsSubject
    }

    /**
     * The parent's removal runs first, then the local list drops the same index through
     * CollectionUtils.
     */
    override fun removeItem(index: Int) {
        super.removeItem(index)
        CollectionUtils.removeAt(items, index)
    }

    /**
     * Requests the next page before returning the parent's observable; results come through
     * itemsSubject, not through this call.
     */
    override fun getInitObservable(): Observable<List<Item>>? {
        loadMore2()
        return super.getInitObservable()

    }

    override fun getScrollObservable(): Observable<Int> {
        return indexSubject
    }

    fun onIndexChanged(index: Int) {
    }

    /**
     * False when there is no cache or the cache is not a ChannelListCache.
     */
    private fun canLoadMore(): Boolean = (newsCache as? ChannelListCache)?.cacheEnabled ?: false

    inner class CacheCallback : CacheCallback2<Any, Any> {

        private var cachedItem: Item? = null
        /**
         * Shows state 0 when videos are already listed, otherwise state 2.
         */
        override fun onStatus(type: Int, cacheKey: String?, text: String?) {
            super.onStatus(type, cacheKey, text)
            if (!isItemsEmpty()) {
                widgetProvider()?.updateState(0)
            } else {
                widgetProvider()?.updateState(2)
            }
        }

        /**
         * Set from the fragment hooks; onResult compares each result item to this item.
         */
        fun setItem(item: Item?) {
            cachedItem = item
        }

        /**
         * When the response or its full data list is null, nothing changes. Ads go into the full
         * list before it is copied into items, so the copy includes them.
         */
        override fun onResult(response: QueryResponse?) {
            val allData = response?.allDataList
            allData?.let { list ->
                // 第一个参数是返回的所有item数据列表，第二个参数是返回的新数据列表
                val newData = response?.newDataList
                videoAdFeedsController.insertAdsIntoList(list as? MutableList<Item>, newData)
                items.clear()
                items.addAll(allData)
                items.forEach { item ->
                    if (item.relate_taginfos == null) {
                        // Items without related tags inherit the entry item's related tags.
                        item.relate_taginfos = this@CollectionVideoProvider.item.relate_taginfos
                    }
                    // Uses equals, so only items equal to the recorded item get true; all others
                    // get false.
                    item.putExtraData("key_is_playing", item == cachedItem)
                }
                // Emits the provider's own mutable list, so subscribers see later clears and
                // refills.
                itemsSubject.onNext(items)
                if (isItemsEmpty()) {
                    widgetProvider()?.updateState(1)
                } else {
                    widgetProvider()?.updateState(0)
                }
            }
        }

        /**
         * Shows state 1 when the list is empty, otherwise state 0, the same as after a result.
         */
        override fun onCountChanged(newInsertCount: Int) {
            super.onCountChanged(newInsertCount)

            if (isItemsEmpty()) {
                widgetProvider()?.updateState(1)
            } else {
                widgetProvider()?.updateState(0)
            }
        }
    }

    companion object {
        private const val TAG_CHANNEL = "news_news_tagbottom"
        private const val TAG_DETAIL_PAGE = "TAG_DETAIL_PAGE"
    }
}
