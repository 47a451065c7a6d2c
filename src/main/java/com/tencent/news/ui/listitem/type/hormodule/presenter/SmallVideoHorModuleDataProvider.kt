/*
 * Serves a list of short-video items to a video viewer. It seeds the list with a prefix of a
 * source list, then loads further items through a RelatedNewsLoader. dataItems is the list handed
 * to callers, cachedItems keeps the seeded prefix, and itemIdSet holds that prefix's ids. Each
 * successful loader response rebuilds dataItems as the prefix plus those short videos whose ids
 * are not already in the set, then pushes the list through a PublishSubject. Because refresh and
 * loadMore return that same subject, subscribers see only emissions made after they subscribe.
 * Page selections reach observers through a BehaviorSubject and an optional listener.
 */
package com.tencent.news.ui.listitem.type.hormodule.presenter

import androidx.annotation.VisibleForTesting
import com.tencent.news.boss.ReuseExposureCache
import com.tencent.news.channel.model.ChannelInfo
import com.tencent.news.kkvideo.shortvideo.VideoDataProvider
import com.tencent.news.live.controller.RelatedNewsLoader
import com.tencent.news.model.pojo.Item
import com.tencent.news.tad.business.manager.VideoAdFeedsController
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.remotevalue.RemoteValues
import rx.Observable
import rx.subjects.BehaviorSubject
import rx.subjects.PublishSubject
import kotlin.math.min

open class SmallVideoHorModuleDataProvider(
    private var sourceList: List<Item>?,
    private var startIndex: Int,
    private var channelId: String
) : VideoDataProvider {

    private val itemIdSet = HashSet<String>()
    private val cachedItems = ArrayList<Item>()
    private val dataItems = ArrayList<Item>()
    private var lastSelectedIndex = startIndex

    private lateinit var mDataLoader: RelatedNewsLoader

    private var pageIndex = 0
    private var reachedEnd: Boolean = false
    private lateinit var mChannelInfo: ChannelInfo
    private var initialItem: Item? = null

    private val pageSelectSubject = BehaviorSubject.create<Int>()
    private var pageSelectListener: ((Int) -> Unit)? = null
    private val dataSubject = PublishSubject.create<List<Item>>()

    // The ad session is taken from the loader's cache; the provider itself serves as the data source.
    private val adFeedsControllerLazy: Lazy<VideoAdFeedsController> = lazy {
        VideoAdFeedsController(
            {
                mDataLoader.getOrCreateCache().loadHolder
            },
            { this }
        )
    }

    init {
        // addItems must run before setupDataLoader, because it sets initialItem and reachedEnd,
        // which createDataLoader receives.
        addItems(sourceList)
        setupDataLoader()
    }

    override fun getItem(index: Int): Item? {
        return CollectionUtils.getOrNull(dataItems, index)
    }

    override fun loadData() {
        // The first page and later pages pass different arguments to the loader.
        if (pageIndex == 0) {
            mDataLoader.cancelQuery(9, true)
        } else {
            mDataLoader.cancelQuery(6, false)
        }
    }

    override fun refresh(): Observable<List<Item>> = dataSubject


    override fun removeItem(index: Int) {
        CollectionUtils.removeAt(dataItems, index)
    }

    final override fun removeItemAt(index: Int) {
        // The raw index is emitted on every call, even when no item exists at that index.
        pageSelectSubject.onNext(index)

        val item = getItem(index)
        item?.let {
            ReuseExposureCache.recordExposure("news_video_child_xiaoshipin", it, true)
        }

        // The listener gets the item's position in sourceList, not in dataItems, and fires only
        // when that position changes. Because lastSelectedIndex starts at startIndex, selecting
        // the start item does not fire it.
        val newIndex = sourceList?.indexOf(item) ?: -1
        if (newIndex >= 0 && newIndex != lastSelectedIndex) {
            pageSelectListener?.invoke(newIndex)
            lastSelectedIndex = newIndex
        }
    }


    open fun addItems(list: List<Item>?) {
        val recommendPosition = RemoteValues.getSmallVideoModuleRecommendPosition()
        val listSize = list?.size ?: 0
        // The last source item is held back unless startIndex is already at or past it, which
        // marks reachedEnd. For example, with 10 items, startIndex 3 and recommendPosition 2,
        // endIndex is 8 and end is min(5, 8) = 5, so items 0 to 5 are added. An empty or null list
        // gives end -1, so nothing is added.
        val endIndex = if (startIndex < listSize - 1) {
            listSize - 2
        } else {
            reachedEnd = true
            listSize - 1
        }
        initialItem = CollectionUtils.getOrNull(sourceList, startIndex)
        val end = if (recommendPosition >= 0) {
            min(startIndex + recommendPosition, endIndex)
        } else {
            endIndex
        }

        for (i in 0..end) {
            list?.get(i)?.let {
                this.dataItems.add(it)
                this.itemIdSet.add(it.id)
                this.cachedItems.add(it)
            }
        }
    }

    override fun insertItem(index: Int, item: Item?) {
        if (item != null) {
            CollectionUtils.insertAt(dataItems, item, index, true)
        }
    }


    fun loadMoreIfNeeded() {
        // Loads when fewer than 6 items lie beyond startIndex. For example, startIndex 3 with 8
        // items gives 5, which triggers a load.
        if (dataItems.size - startIndex < 6) {
            loadData()
        }
    }

    override fun getItems(): List<Item> = dataItems

    @VisibleForTesting
    open fun createDataLoader(item: Item?, isRefresh: Boolean): RelatedNewsLoader =
        RelatedNewsLoader(item, channelId, !isRefresh)

    private fun filterNewShortVideos(list: List<Item>) = list.filter {
        it.isShortVideo() && !itemIdSet.contains(it.id)
    }

    private fun setupDataLoader() {
        val shortVideoChannelId = "news_video_child_xiaoshipin"
        val channelName = "小视频"
        mChannelInfo = ChannelInfo(shortVideoChannelId).also {
            it.setChannelName(channelName)
        }
        mDataLoader = createDataLoader(initialItem, reachedEnd).apply {
            setCacheMode(1)
            setChannelInfo(this@SmallVideoHorModuleDataProvider.mChannelInfo)
        }
        mDataLoader
            .setDataCallback {
                // Ads are inserted and pageIndex advances even when filtering leaves nothing new.
                // In that case dataItems keeps its previous contents.
                if (!CollectionUtils.isEmpty(it.items) && it.pageSize >= 0) {
                    if (it.offset != 3) {
                        ListItemUtils.saveListCache(it.extraItems, channelId)
                    }
                    val filtered = filterNewShortVideos(it.items)
                    if (!CollectionUtils.isEmpty(filtered)) {
                        // Clearing and re-adding the prefix replaces earlier loaded pages instead
                        // of appending to them.
                        dataItems.clear()
                        dataItems.addAll(cachedItems)
                        dataItems.addAll(filtered)
                    }
                    getVideoAdFeedsController().insertAdsIntoList(
                        dataItems,
                        dataItems
                    )
                    pageIndex++
                }

                // dataItems is emitted even for a rejected response, so subscribers receive the
                // unchanged list.
                dataSubject.onNext(dataItems)
            }
            .setProgressCallback {
                // Progress and failure both emit an empty list, which subscribers cannot tell
                // apart.
                dataSubject.onNext(emptyList())
            }.setFailCallback { i, s ->
                dataSubject.onNext(emptyList())
            }
    }


    fun getVideoAdFeedsController() = adFeedsControllerLazy.value

    override fun loadMore(): Observable<List<Item>> =
        Observable.defer<List<Item>> {
            loadData()
            return@defer dataSubject
        }

    /**
     * Returns the item count, which is the index the next appended item would take.
     */
    override fun getCurrentIndex(): Int = dataItems.size

    override fun getScrollObservable(): Observable<Int> = pageSelectSubject


    fun stopLoading() {
        mDataLoader.release()
    }

    fun setPageSelectListener(listener: ((Int) -> Unit)?) {
        pageSelectListener = listener
    }

}
