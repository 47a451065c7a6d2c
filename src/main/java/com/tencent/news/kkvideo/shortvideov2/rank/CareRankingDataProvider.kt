/*
 * Supplies the items for a vertical video ranking page from an item cache built on
 * CareRankingChannel. refresh() starts the first cache query and returns itemsSubject. The cache
 * listener's onResult then rebuilds rankingItems, pushes it through itemsSubject and switches the
 * loading widget between numeric state codes. Count, emptiness and positional lookup read
 * rankingItems, while most paging and list-edit calls go to PageDataHelper with this provider.
 * Methods that look up a redirector run their own body only when PatchRedirectCenter returns none.
 */
package com.tencent.news.kkvideo.shortvideov2.rank

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.arch.getCacheItem
import com.tencent.news.kkvideo.shortvideo.PlaybackPosition
import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.cache.item.CacheCallback2
import com.tencent.news.cache.item.CacheNotifier
import com.tencent.news.cache.item.QueryResponse
import com.tencent.news.kkvideo.shortvideo.PageDataHelper
import com.tencent.news.kkvideo.shortvideo.VerticalVideoDetailLoadingWidget
import com.tencent.news.kkvideo.shortvideo.VideoDataProvider
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.Item
import rx.Observable
import rx.subjects.PublishSubject

/**
 * desc: 我关心的视频榜固定的数据来源
 *
 */
class CareRankingDataProvider(private val widgetProvider: () -> VerticalVideoDetailLoadingWidget) : VideoDataProvider {

    /**
     * Assigned in init, and only on the path without a redirector; refresh and onDestroy read it.
     */
    private lateinit var cacheManager: AbsNewItemCache

    /**
     * Cleared at the start of each onResult, so duplicates are dropped within one response but not
     * across responses.
     */
    private var seenIds: MutableSet<String> = HashSet()

    /**
     * The same instance is returned by getItems and emitted through itemsSubject, so holders of it
     * see it cleared and refilled on the next result.
     */
    private var rankingItems: MutableList<Item> = mutableListOf()

    private var countSubject: PublishSubject<Int> = PublishSubject.create()

    /**
     * PublishSubject replays nothing, so a subscriber attached after a result was emitted waits
     * for the next one.
     */
    private var itemsSubject: PublishSubject<List<Item>> = PublishSubject.create()

    /**
     * Limits the widget setup and the initial query in refresh to the first call on this provider.
     */
    private var firstLoad = true

    private var currentItem: Item? = null

    /**
     * Registered with cacheManager in init and passed again in onDestroy; its overrides report to
     * CacheNotifier and then update the widget from rankingItems.
     */
    private val cacheListener = object : CacheCallback2<Any, Any> {
        init {
            val redirector = PatchRedirectCenter.getRedirector(2679, 1)
            if (redirector != null) {
                redirector.redirect(1, this, this@CareRankingDataProvider)
            }
        }

        override fun onDataLoaded(type: Int, id: String?, extra: List<Any>?, subType: Int, dataSource: Int, ids: List<Any>?, empty: Any?, feeds: String?, needSaveCache: Boolean, enableTimeoutCacheCallback: Boolean, timestamp: Long) {
            CacheNotifier.notifyResult(this, type, id, extra, subType, dataSource, ids, empty, feeds, needSaveCache, enableTimeoutCacheCallback, timestamp)
        }

        // Rebuilds the list from allDataList in order. Entries with articletype "560" are excluded
        // and passed to updateCurrentItem, so the last such entry wins. The first other entry
        // becomes firstRankItem, and any id already seen is excluded. Example: entries A("560"),
        // B, B, C give [B, C], currentItem A and firstRankItem B.
        override fun onResult(y: QueryResponse?) {
            val redirector = PatchRedirectCenter.getRedirector(2679, 4)
            if (redirector != null) {
                redirector.redirect(4, this, y)
            } else if (y != null) {
                // A null allDataList leaves the previous items, emission and widget state
                // untouched.
                y.allDataList?.let { data ->
                    rankingItems.clear()
                    seenIds.clear()
                    var firstRankItem: Item? = null
                    val filterItems = data.filter { it ->
                        val filterIs = it.articletype == "560"
                        if (filterIs) {
                            updateCurrentItem(it)
                        } else if (firstRankItem == null) {
                            firstRankItem = it
                        }
                        // The id is recorded even for "560" entries, so a later normal entry with
                        // the same id is dropped too.
                        val contains = seenIds.contains(it.id)
                        if (!contains) seenIds.add(it.id)
                        !filterIs && !contains
                    }
                    // Every kept item carries the hotEvent title of the first non-"560" entry,
                    // possibly null, plus a flag marking it as a ranking item.
                    filterItems.forEach {
                        it.putExtraData(
                            "key_first_ranking_video_title",
                            firstRankItem?.hotEvent?.title
                        )
                        it.putExtraData(
                            "key_is_ranking_item",
                            true
                        )
                    }
                    filterItems.toCollection(rankingItems)

                    // Emitted only after the list is refilled, so subscribers read the final
                    // contents.
                    itemsSubject.onNext(rankingItems)

                    // State 1 when no entry survived filtering, 0 otherwise.
                    if (isRankingEmpty()) {
                        getWidget()?.updateState(1)
                    } else {
                        getWidget()?.updateState(0)
                    }
                }
            }
        }

        override fun onFailed(errorCode: Int, extra: String?) {
            CacheNotifier.notifyFailure(this, errorCode, extra)
        }

        // The widget state is chosen from rankingItems, not from the reported count.
        override fun onCountChanged(count: Int) {
            val redirector = PatchRedirectCenter.getRedirector(2679, 2)
            if (redirector != null) {
                redirector.redirect(2, this, count)
            } else {
                CacheNotifier.notifyCount(this, count)
                // 侧边榜列表没有数据时, 展示无内容页面
                if (isRankingEmpty()) {
                    getWidget()?.updateState(1)
                } else {
                    getWidget()?.updateState(0)
                }
            }
        }

        // Unlike onResult and onCountChanged, an empty list here selects state 2 instead of 1.
        override fun onStatus(status: Int, msg: String?, businessKey: String?) {
            val redirector = PatchRedirectCenter.getRedirector(2679, 3)
            if (redirector != null) {
                redirector.redirect(3, this, status, msg, businessKey)
            } else {
                CacheNotifier.notifyStatus(this, status, msg, businessKey)
                if (!isRankingEmpty()) {
                    getWidget()?.updateState(0)
                } else {
                    getWidget()?.updateState(2)
                }
            }
        }
    }

    /**
     * The cache is created from a new CareRankingChannel with the argument 62, and the listener is
     * registered before any query; refresh depends on both.
     */
    init {
        val redirector = PatchRedirectCenter.getRedirector(2681, 1)
        if (redirector != null) {
            redirector.redirect(1, this, widgetProvider)
        } else {
            cacheManager = getCacheItem(CareRankingChannel(), 62)
            cacheManager.setItemCache(cacheListener)
        }
    }

    override fun hasMore(): Boolean = PageDataHelper.hasMore(this)

    override fun addItems(position: Int, list: List<Item?>?) {
        PageDataHelper.addItems(this, position, list)
    }

    override fun loadMore(): Observable<List<Item>> = PageDataHelper.getEmptyObservable(this) as Observable<List<Item>>

    override fun getLoadMoreObservable(): Observable<List<Item>> = PageDataHelper.getLoadMoreObservable(this) as Observable<List<Item>>

    /**
     * Returns the live list, not a copy.
     */
    override fun getItems(): List<Item> {
        val redirector = PatchRedirectCenter.getRedirector(2681, 11)
        return if (redirector != null) redirector.redirect(11, this) as List<Item> else rankingItems
    }

    /**
     * getOrNull turns an out-of-range position into null instead of throwing.
     */
    override fun getItem(position: Int): Item? {
        val redirector = PatchRedirectCenter.getRedirector(2681, 6)
        return if (redirector != null) redirector.redirect(6, this, position) as Item? else rankingItems.getOrNull(position)
    }

    override fun setCurrentItem(item: Item?) {
        updateCurrentItem(item)
    }

    /**
     * On the first call only, this sets state 3, installs a retry action that sets state 3 and
     * repeats the query, then calls queryNext(9, 2, false). firstLoad is cleared after the query,
     * so an exception from queryNext leaves it set. Every call returns itemsSubject, so later
     * calls start no query and only wait for cache results.
     */
    override fun refresh(): Observable<List<Item>> {
        val redirector = PatchRedirectCenter.getRedirector(2681, 8)
        if (redirector != null) {
            return redirector.redirect(8, this) as Observable<List<Item>>
        }
        if (firstLoad) {
            getWidget()?.updateState(3)
            getWidget()?.setRetryAction {
                getWidget()?.updateState(3)
                cacheManager.queryNext(9, 2, false)
            }
            cacheManager.queryNext(9, 2, false)
            firstLoad = false
        }
        return itemsSubject
    }

    override fun loadData() {
        PageDataHelper.refreshPage(this)
    }

    override fun getInitObservable(): Observable<List<Item>>? = PageDataHelper.getPreloadObservable(this) as Observable<List<Item>>?

    override fun getBeforeDataObservable(): Observable<PlaybackPosition>? = PageDataHelper.getInitObservable(this) as Observable<PlaybackPosition>?

    override fun getAfterDataObservable(): Observable<PlaybackPosition>? = PageDataHelper.getRefreshObservable(this) as Observable<PlaybackPosition>?

    override fun getScrollObservable(): Observable<Int> {
        val redirector = PatchRedirectCenter.getRedirector(2681, 7)
        return if (redirector != null) redirector.redirect(7, this) as Observable<Int> else countSubject
    }

    /**
     * 当前数据是否为空
     */
    private fun isRankingEmpty(): Boolean {
        // Empty means getCurrentIndex() <= 0, which without a redirector means rankingItems has no
        // elements.
        val redirector = PatchRedirectCenter.getRedirector(2681, 5)
        return if (redirector != null) {
            redirector.redirect(5, this) as Boolean
        } else getCurrentIndex() <= 0
    }

    override fun notifyItemRemoved(position: Int) {
        PageDataHelper.notifyItemRemoved(this, position)
    }

    override fun insertItem(position: Int, item: Item?) {
        PageDataHelper.notifyItemInserted(this, position, item)
    }

    override fun removeItemAt(position: Int) {
        val redirector = PatchRedirectCenter.getRedirector(2681, 9)
        if (redirector != null) {
            redirector.redirect(9, this, position)
        }
    }

    override fun removeItem(position: Int) {
        PageDataHelper.notifyItemChanged(this, position)
    }

    override fun replaceItem(position: Int, item: Item?) {
        PageDataHelper.replaceItem(this, position, item)
    }

    override fun notifyItemChanged(position: Int) {
        PageDataHelper.scrollToPosition(this, position)
    }

    override fun indexOfItem(item: Item?): Int {
        return PageDataHelper.indexOfItem(this, item)
    }

    override fun isLoading(): Boolean {
        return PageDataHelper.isLoading(this)
    }

    override fun getGuestInfo(): GuestInfo? {
        return PageDataHelper.getGuestInfo(this)
    }

    override fun getChannelId(): String? = PageDataHelper.getChannelId(this)

    fun getCurrentItem(): Item? {
        val redirector = PatchRedirectCenter.getRedirector(2681, 3)
        return if (redirector != null) {
            redirector.redirect(3, this) as Item?
        } else currentItem
    }

    /**
     * The item count is reported as the index: with 3 items this returns 3, one past the last
     * position.
     */
    override fun getCurrentIndex(): Int {
        val redirector = PatchRedirectCenter.getRedirector(2681, 10)
        return if (redirector != null) redirector.redirect(10, this) as Int else rankingItems.size
    }

    /**
     * The widget is fetched from widgetProvider on each call, not cached. Callers use ?. so that a
     * null returned by a redirector skips the update.
     */
    private fun getWidget(): VerticalVideoDetailLoadingWidget? {
        val redirector = PatchRedirectCenter.getRedirector(2681, 2)
        return if (redirector != null) redirector.redirect(2, this) as VerticalVideoDetailLoadingWidget? else widgetProvider()
    }

    /**
     * Public so code outside the provider can set currentItem; onResult also calls it for each
     * "560" entry.
     */
    fun updateCurrentItem(item: Item?) {
        val redirector = PatchRedirectCenter.getRedirector(2681, 4)
        if (redirector != null) {
            redirector.redirect(4, this, item)
        } else {
            currentItem = item
        }
    }

    override fun onDestroy() {
        val redirector = PatchRedirectCenter.getRedirector(2681, 12)
        if (redirector != null) {
            redirector.redirect(12, this)
        } else {
            PageDataHelper.loadMore(this)
            cacheManager.setListCache(cacheListener)
        }
    }
}
