/*
 * Supplies the vertical video feed for a column detail page, holding a local list of video items
 * that a news cache fills and announcing each change through RxJava subjects. A cache is created
 * either by initCache or by the fragment attach and detach callbacks, and each one reports to the
 * shared CacheListener. CacheListener.onResult keeps only video items, inserts ads, replaces the
 * whole list, flags the item the page was opened from, and emits the list on itemsSubject.
 * refresh, loadMore and loadPrevious only issue cache queries, so their data always arrives
 * through that same subject. The loading widget is fetched again from widgetProvider on every use,
 * because it may be absent.
 */
package com.tencent.news.kkvideo.shortvideov2.column

import android.content.Intent
import androidx.fragment.app.Fragment
import com.tencent.news.arch.getCacheItem
import com.tencent.news.arch.page.DetailPageDataHolder
import com.tencent.news.arch.struct.loader.ChannelModelHelper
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
import com.tencent.news.list.protocol.IPageModel
import com.tencent.news.log.LogFacade
import com.tencent.news.model.pojo.Item
import com.tencent.news.page.framework.DataCallback
import com.tencent.news.page.framework.NewsCacheDataFetcher
import com.tencent.news.qnchannel.api.setInt30
import com.tencent.news.data.isVideoItem
import com.tencent.news.tad.business.manager.VideoAdFeedsController
import com.tencent.news.ui.listitem.ListItemUtils2
import com.tencent.news.ui.page.component.BaseRootComponentFragment
import com.tencent.news.ui.page.component.GlobalListModel
import com.tencent.news.utils.lang.CollectionUtils
import rx.Observable
import rx.subjects.PublishSubject

/**
 * 专栏视频数据提供者
 */
class ColumnVideoProvider(
    private var item: Item,
    private val widgetProvider: () -> VerticalVideoDetailLoadingWidget?
) : VideoDataProvider, FragmentAttachListener {
    /**
     * Backing list for getItem and getItems. getItems hands out this live instance, so callers see
     * every later replacement made in onResult.
     */
    private val items = ArrayList<Item>()
    private val positionSubject = PublishSubject.create<Int>()
    /**
     * A PublishSubject gives subscribers only emissions made after they subscribe; refresh and
     * loadMore both return this one subject rather than a new observable.
     */
    private val itemsSubject = PublishSubject.create<List<Item>>()
    /**
     * Ensures refresh shows loading and installs the widget actions only once; later calls just
     * return the subject.
     */
    private var firstLoad = true

    private var cacheListener = CacheListener()
    private var cache: AbsNewItemCache? = null
    /**
     * Created on first use. The loader holder is read through a lambda, so the controller always
     * sees whichever cache is current.
     */
    private val adFeedsController by lazy { VideoAdFeedsController({ cache?.loadHolder }) { this } }

    /**
     * Filled only by resolveDetailHolder. If no fragment ever attaches it stays null when
     * onDestroy passes it on.
     */
    private var pageKey: String? = null

    /**
     * Channel model used only by initCache; its page key is computed from the current item each
     * time it is asked for.
     */
    private val channelModel = object : BaseChannelModel() {
        override fun getChannelKey(): String = "all"
        override fun getChannelName(): String = "专栏合集"
        override fun getNewsChannel(): String = "news_news_vip_column_bottom"
        override fun getChannelShowType(): Int = 147
        override fun getChannelPageKey(): String = ListItemUtils2.getColumnDetailPageKey(item)
    }

    init {
        // The entry item is shown at once only if it carries a non-empty vid; otherwise the list
        // starts empty until the first cache result.
        item.videoChannel?.video?.vid?.takeIf { it.isNotEmpty() }?.run {
            items.add(item)
        }
    }

    override fun getItem(index: Int): Item? = items.getOrNull(index)

    override fun onDestroy() {
        NewsCacheManager.getInstance().removeCachesByChannel(pageKey)
    }

    override fun refresh(): Observable<List<Item>> {
        if (!firstLoad) return itemsSubject
        firstLoad = false
        showLoading()
        // Retry repeats the same query that initCache issues. With no cache yet, the safe call
        // makes it a no-op.
        widgetProvider()?.setRetryAction {
            showLoading()
            cache?.queryNext(9, 2, true)
        }
        // 空内容处理逻辑：整体加载为空时，尝试加载新内容
        widgetProvider()?.setEmptyCondition {
            // When the list is empty and the cache allows more, this asks for earlier content. The
            // callback always returns false.
            if (canLoadMore()) {
                pullToLoad()
            }
            return@setEmptyCondition false
        }
        return itemsSubject
    }

    override fun removeItem(index: Int) {
        super.removeItem(index)
        CollectionUtils.removeAt(items, index)
    }

    override fun getItems(): ArrayList<Item> = items

    fun getCount(): Int = items.size

    override fun getScrollObservable(): PublishSubject<Int> = positionSubject

    override fun loadMore(): Observable<List<Item>> {
        cache?.queryNext(3, 1, false)
        return itemsSubject
    }

    /**
     * Returns an empty observable; any loaded items still arrive later through itemsSubject.
     */
    fun loadPrevious(): Observable<List<Item>> {
        pullToLoad()
        return Observable.empty()
    }

    fun onPositionChanged(position: Int) {
    }

    private fun bindChannelModel(channelModel: IChannelModel, holder: DetailPageDataHolder) {
        ChannelModelHelper.initChannelModel(channelModel, holder)
    }

    private fun createDataFetcher(holder: DetailPageDataHolder, dataCallback: DataCallback): NewsCacheDataFetcher {
        return NewsCacheDataFetcher(
            holder,
            { page -> buildGlobalListModel(page, holder) },
            { bindChannelModel(it, holder) },
            dataCallback,
        )
    }

    private fun buildGlobalListModel(globalListModel: IPageModel, holder: DetailPageDataHolder): GlobalListModel {
        return ChannelModelHelper.createAllChannelModel(globalListModel, holder.preLoaderModel)
    }

    private fun canLoadMore(): Boolean {
        // False when there is no cache yet or the cache is not a ChannelListCache.
        return (cache as? ChannelListCache)?.cacheEnabled ?: false
    }

    /**
     * Until this runs, cache is null and every queryNext call elsewhere does nothing. A later
     * ChannelLoadCallback may replace the cache it sets.
     */
    fun initCache() {
        val cache = getCacheItem(channelModel, 98)
        cache.setItemCache(cacheListener)
        cache.queryNext(9, 2, true)
        this.cache = cache
    }

    /**
     * Returns null for any fragment that is not a BaseRootComponentFragment. For one that is, it
     * records the page key and stops the fragment from clearing its cache on destroy, so onDestroy
     * here does that removal instead.
     */
    private fun resolveDetailHolder(fragment: Fragment): DetailPageDataHolder? {
        if (fragment !is BaseRootComponentFragment) {
            return null
        }
        val holder = fragment.dataHolder as? DetailPageDataHolder
        val intent = holder?.getExtraData("key_extra_data") as? Intent
        val fromItem = intent?.getSerializableExtra("key_from_item") as? Item
        // Runs even when no item was passed, which resets lastItem to null.
        cacheListener.setLastItem(fromItem)
        return holder?.also {
            pageKey = fragment.pageKey
            fragment.interceptClearCacheWhenDestroy(false)
        }
    }

    private fun pullToLoad(): Boolean {
        LogFacade.warnMessage("ColumnVideoProvider", "--- 下拉加载专栏视频 ---")
        cache?.queryNext(1, 0, false)
        return true
    }

    private fun showLoading() {
        widgetProvider()?.updateState(3)
    }

    /**
     * Attach only creates the cache item, while detach fetches list data; both report through
     * ChannelLoadCallback.
     */
    override fun onFragmentAttached(fragment: Fragment) {
        resolveDetailHolder(fragment)?.let { dataFetcher ->
            createDataFetcher(dataFetcher, ChannelLoadCallback(false)).createCacheItem(98)
        }
    }

    override fun onFragmentDetached(fragment: Fragment) {
        resolveDetailHolder(fragment)?.let { dataFetcher ->
            createDataFetcher(dataFetcher, ChannelLoadCallback(true)).fetchListData(98, 7, true)
        }
    }

    inner class CacheListener : CacheCallback2<Any, Any> {
        private var lastItem: Item? = null

        override fun onStatus(status: Int, type: String?, desc: String?) {
            super.onStatus(status, type, desc)
            // The widget state depends only on whether the list is empty, not on the status passed
            // in.
            widgetProvider()?.updateState(if (items.isEmpty()) 1 else 0)
        }

        override fun onCountChanged(count: Int) {
            super.onCountChanged(count)
            widgetProvider()?.updateState(if (items.isEmpty()) 1 else 0)
        }

        override fun onResult(response: QueryResponse?) {
            if (response == null) return

            // If allDataList is null, the method returns and leaves the current items and
            // subscribers untouched.
            val newList = response.allDataList?.filter { it.isVideoItem() }?.toMutableList() ?: return
            val oriList = response.newDataList?.filter { it.isVideoItem() }
            adFeedsController.insertAdsIntoList(newList, oriList)

            // Each result replaces the list instead of adding to it. For example, three shown
            // items followed by a response with five videos leaves exactly those five.
            items.clear()
            items.addAll(newList)
            // Only the item equal to lastItem is flagged as playing; every other item is set to
            // false.
            items.forEach { item ->
                item.putExtraData("key_is_playing", item == lastItem)
            }
            itemsSubject.onNext(items)
            widgetProvider()?.updateState(if (items.isEmpty()) 1 else 0)
        }

        fun setLastItem(item: Item?) {
            lastItem = item
        }
    }

    /**
     * 频道数据加载回调，取首个频道模型创建缓存并开始查询
     */
    inner class ChannelLoadCallback(cleanCacheWhenDestroy: Boolean) : DataCallback {

        /**
         * Only the first channel model is used. An empty list leaves cacheItem null, and that null
         * still overwrites the provider's cache.
         */
        override fun onDataLoaded(list: List<IChannelModel>, cacheKey: String) {
            var cacheItem: AbsNewItemCache? = null
            list.firstOrNull()?.let {
                if (it.channelShowType == 147) {
                    it.setInt30(98)
                }
                cacheItem = getCacheItem(it, 0)

                cacheItem?.let { cacheItem ->
                    cacheItem.setItemCache(cacheListener)
                    // The query arguments depend on whether this cache already holds data.
                    if (cacheItem.hasLoadedData()) {
                        cacheItem.queryNext(7, 3, true)
                    } else {
                        cacheItem.queryNext(9, 2, true)
                    }
                }
            }
            this@ColumnVideoProvider.cache = cacheItem
        }

        override fun onResult(isSuccess: Boolean, responseAdapter: Any?) {

        }

    }

    companion object
}
