/*
 * Serves short-video items drawn from an item cache. On construction it registers a cache callback
 * and fills items with the cached entries that carry a non-blank video vid. Later cache events go
 * out on itemsSubject, which refresh and loadMore hand to subscribers. The list is rebuilt from
 * the cache on each load callback. removeItemAt reports a position to both the page-select
 * listener and the scroll observable.
 */
package com.tencent.news.kkvideo.shortvideo

import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.cache.item.CacheCallback2
import com.tencent.news.cache.item.CacheKeyHolder
import com.tencent.news.data.ItemClassifier
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.utils.lang.CollectionUtils
import rx.Observable
import rx.subjects.BehaviorSubject
import rx.subjects.PublishSubject

/**
 * cache may be null, in which case items stays empty and loadMore completes at once.
 * clearStoredItems decides whether rebuildItems marks each cached item through ItemClassifier.
 */
open class ShortVideoFeed(internal var cache: AbsNewItemCache?, channelId: String, internal var clearStoredItems: Boolean, internal var pageSelectListener: (also: Int) -> Unit, internal var guestInfoProvider: (() -> GuestInfo?)?) : VideoDataProvider {
    internal var positionSubject: BehaviorSubject<Int>
    internal var itemsSubject: PublishSubject<List<Item>>
    internal var eventSubject: PublishSubject<PlaybackPosition>

    internal var items: ArrayList<Item> = ArrayList()

    init {

        positionSubject = BehaviorSubject.create()
        itemsSubject = PublishSubject.create()
        eventSubject = PublishSubject.create()
        items = ArrayList()

        if (cache != null) {
            cache!!.setItemCache(object : CacheCallback2<Item, CacheKeyHolder> {
                // Status and count changes push a new empty list, not the current items.
                override fun onStatus(i: Int, s: String, s1: String) {
                    itemsSubject.onNext(ArrayList())
                }

                override fun onDataLoaded(i: Int, s: String, list: List<Item>, i2: Int, i3: Int, list2: List<Item>?, o: CacheKeyHolder, s3: String, z: Boolean, z2: Boolean, j: Long) {
                    // Only a non-null list2 triggers a rebuild. The emitted value is the field
                    // list itself, so later insertItem or removeItem calls change what subscribers
                    // already hold.
                    if (list2 != null) {
                        rebuildItems()
                        itemsSubject.onNext(items)
                    }
                }

                override fun onCountChanged(i: Int) {
                    itemsSubject.onNext(ArrayList())
                }
            })
        }
        // Runs after the callback is registered, so the first list reflects whatever the cache
        // holds at construction.
        rebuildItems()
    }

    override fun getItem(i: Int): Item? {
        return if (CollectionUtils.hasIndex(items, i)) items[i] else null
    }

    override fun getItems(): List<Item> {
        return items
    }

    override fun getScrollObservable(): Observable<Int> {
        return positionSubject
    }

    override fun loadMore(): Observable<List<Item>> {
        return Observable.defer<List<Item>> { loadItemsObservable() }
    }

    override fun refresh(): Observable<List<Item>>? {
        return itemsPublisher
    }


    override fun removeItem(position: Int) {
        CollectionUtils.removeAt(items, position)
    }

    override fun removeItemAt(position: Int) {
        // The listener is called before the position reaches scroll subscribers, and neither step
        // alters items.
        pageSelectListener.invoke(position)
        positionSubject.onNext(position)
    }

    override fun insertItem(position: Int, item: Item?) {
        var position = position
        if (item == null) {
            return
        }
        if (items.contains(item)) {
            val itemPosition = items.indexOf(item)
            // Same adjustment as a move: with A at 0 moved to 2 in [A,B,C], the target becomes 1
            // once A is taken out.
            if (itemPosition < position) {
                position--
            }
            removeItem(itemPosition)
        }
        CollectionUtils.insertAt(items, item, position, true)
    }

    override fun getGuestInfo(): GuestInfo? {
        return if (guestInfoProvider != null) {
            guestInfoProvider!!.invoke()
        } else null
    }

    override fun getBeforeDataObservable(): Observable<PlaybackPosition>? {
        return eventSubject
    }

    override fun getCurrentIndex(): Int {
        return items.size
    }

    private fun rebuildItems() {
        // Cleared first so that a null cache or null copy leaves an empty list rather than stale
        // items. The local items below shadows the field, hence this.items.
        items.clear()
        val items = if (cache == null) null else cache!!.getItemsCopy()
        if (items == null) return
        if (clearStoredItems) {
            // Marking covers every non-null cached item, including ones the vid filter drops next.
            for (item in items) {
                if (item != null) {
                    ItemClassifier.markComeFrom(item)
                }
            }
        }

        for (item in items) {
            if (hasVideoVid(item)) {
                this.items.add(item)
            }
        }
    }

    /**
     * Open so a subclass can give refresh a different subject. By default it is itemsSubject.
     */
    open val itemsPublisher: PublishSubject<List<Item>>?
        get() {
            return itemsSubject
        }

    private fun loadItemsObservable(): Observable<List<Item>> {
        if (cache == null) {
            return Observable.empty()
        }
        // A next-page query is made only while the cache reports isLoading; otherwise the stream
        // completes empty.
        return if (!cache!!.isLoading()) {
            Observable.empty()
        } else {
            requestRemoteLoad()
            return itemsSubject
        }
    }

    // asks the cache for the next page; the result arrives through the registered callback
    private fun requestRemoteLoad() {
        if (cache == null) return
        cache!!.queryNext(3, 1, false)
    }

    private fun hasVideoVid(item: Item?): Boolean {
        // True only when videoChannel, its video and a vid with a non-whitespace character all
        // exist, so a vid of "  " is rejected.
        if (item == null) {
            return false
        }
        val vid: String?
        if (item.videoChannel != null && item.videoChannel!!.video != null) {
            vid = item.videoChannel!!.video!!.vid
            return !(vid == null || vid.isBlank())
        }
        return false
    }
}
