/*
 * Keeps the loaded list of playable video items for a full-screen player and publishes the whole
 * list to subscribers each time it changes. Loaded pages arrive in onListLoaded, where they are
 * filtered to playable entries and merged into items, and the list is then emitted on
 * itemsSubject. refresh and the subclasses' loadMore return that same subject, so callers receive
 * the next emission. Items are matched with VideoItemEquality.isSameVideo, both in items and in
 * playLogic's dataList. Each method checks PatchRedirectCenter first and delegates to any
 * redirector it returns.
 */
package com.tencent.news.video.fullscreen.presenter

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.kkvideo.detail.DetailItemCallback
import com.tencent.news.model.pojo.Item
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.video.compat.VideoItemEquality
import com.tencent.news.video.playlist.PlaylistItemCallback
import com.tencent.news.video.playlogic.VideoPlayLogic
import rx.Observable
import rx.subjects.BehaviorSubject
import rx.subjects.PublishSubject

abstract class BaseVideoListPresenter(protected val playLogic: VideoPlayLogic, channelId: String) : PlaylistItemCallback, DetailItemCallback {

    init {
        val redirector = PatchRedirectCenter.getRedirector(17772, 1)
        if (redirector != null) {
            redirector.redirect(1, this, playLogic, channelId)
        }
    }

    /**
     * 当前已经加载的列表数据项目
     */
    protected val items = arrayListOf<Item>()
    /**
     * Subscribers receive only the lists emitted after they subscribe, and each emission passes
     * the live items list itself.
     */
    private val itemsSubject = PublishSubject.create<List<Item>>()

    /**
     * Set by onItemSelected and removeItemAt; getScrollObservable uses it to pick the index it
     * emits.
     */
    @JvmField
    protected var currentItem: Item? = null
    /**
     * Replays its latest index to each new subscriber.
     */
    private val indexSubject = BehaviorSubject.create<Int>()

    override fun getScrollObservable(): Observable<Int> {
        val redirector = PatchRedirectCenter.getRedirector(17772, 10)
        if (redirector != null) {
            @Suppress("UNCHECKED_CAST")
            return redirector.redirect(10, this) as Observable<Int>
        }
        // defer runs this body once per subscription, so every subscriber triggers a fresh lookup.
        // With no current item the index is 0, and a current item missing from items gives -1.
        return Observable.defer {
            val lambdaRedirector = PatchRedirectCenter.getRedirector(17772, 21)
            if (lambdaRedirector != null) {
                @Suppress("UNCHECKED_CAST")
                return@defer lambdaRedirector.redirect(21, this) as Observable<Int>
            }
            // Emit the current item's position each time a subscriber attaches
            val index = currentItem?.let { indexOfItem(it) } ?: 0
            indexSubject.onNext(index)
            indexSubject
        }
    }

    override fun getItems(): List<Item> {
        val redirector = PatchRedirectCenter.getRedirector(17772, 12)
        if (redirector != null) {
            @Suppress("UNCHECKED_CAST")
            return redirector.redirect(12, this) as List<Item>
        }
        return items
    }

    override fun getItem(index: Int): Item? {
        val redirector = PatchRedirectCenter.getRedirector(17772, 13)
        if (redirector != null) {
            return redirector.redirect(13, this, index) as Item?
        }
        // An index out of range returns null instead of throwing.
        return items.getOrNull(index)
    }

    override fun getCurrentIndex(): Int {
        val redirector = PatchRedirectCenter.getRedirector(17772, 14)
        if (redirector != null) {
            return redirector.redirect(14, this) as Int
        }
        return items.size
    }

    fun getItemsSubject(): PublishSubject<List<Item>> {
        val redirector = PatchRedirectCenter.getRedirector(17772, 5)
        if (redirector != null) {
            @Suppress("UNCHECKED_CAST")
            return redirector.redirect(5, this) as PublishSubject<List<Item>>
        }
        return itemsSubject
    }

    override fun refresh(): Observable<List<Item>> {
        val redirector = PatchRedirectCenter.getRedirector(17772, 11)
        if (redirector != null) {
            @Suppress("UNCHECKED_CAST")
            return redirector.redirect(11, this) as Observable<List<Item>>
        }
        return itemsSubject
    }

    override fun removeItemAt(index: Int) {
        val redirector = PatchRedirectCenter.getRedirector(17772, 20)
        if (redirector != null) {
            redirector.redirect(20, this, index)
            return
        }
        // An invalid index does nothing. Otherwise the item becomes current, and its position in
        // playLogic's dataList, which can differ from its position in items, is made the active
        // index.
        val item = items.getOrNull(index) ?: return
        currentItem = item
        playLogic.setActiveIndex(indexInDataList(item))
    }

    override fun onItemUpdated(item: Item?) {
        val redirector = PatchRedirectCenter.getRedirector(17772, 17)
        if (redirector != null) {
            redirector.redirect(17, this, item)
            return
        }
        if (item != null) items.remove(item)
        itemsSubject.onNext(items)
    }

    override fun onItemSelected(item: Item) {
        val redirector = PatchRedirectCenter.getRedirector(17772, 9)
        if (redirector != null) {
            redirector.redirect(9, this, item)
            return
        }
        currentItem = item
    }

    override fun onItemsCleared() {
        val redirector = PatchRedirectCenter.getRedirector(17772, 16)
        if (redirector != null) {
            redirector.redirect(16, this)
            return
        }
        items.clear()
        itemsSubject.onNext(items)
    }

    override fun onListLoaded(direction: Int, list: List<Item>?) {
        val redirector = PatchRedirectCenter.getRedirector(17772, 15)
        if (redirector != null) {
            redirector.redirect(15, this, direction, list)
            return
        }
        val filtered = filterPlayable(list)
        if (filtered != null) {
            // A direction of -1 appends to the end. Any other value is treated as a dataList
            // position, and the new items go right after dataList[direction - 1] within items.
            // Example: direction 5 looks up dataList[4]; if that item sits at index 2 in items,
            // insertion starts at 3. If that item is not in items, the lookup gives -1 and
            // insertion starts at 0; if the lookup fails entirely it gives -2, so -1 is passed on.
            if (direction == -1) {
                items.addAll(filtered)
            } else {
                CollectionUtils.insertAllAt(items, filtered, indexOfItemAt(direction - 1) + 1, false)
            }
        }
        // The list is emitted even when list is null or filters to nothing, so subscribers waiting
        // after loadMore still get a value.
        itemsSubject.onNext(items)
    }

    fun indexInDataList(item: Item): Int {
        val redirector = PatchRedirectCenter.getRedirector(17772, 6)
        if (redirector != null) {
            return redirector.redirect(6, this, item) as Int
        }
        // Returns -1 when no entry matches and 0 when playLogic has no dataList.
        val index = playLogic.dataList?.indexOfFirst { VideoItemEquality.isSameVideo(it, item) } ?: 0
        return index
    }

    fun indexOfItemAt(position: Int): Int {
        val redirector = PatchRedirectCenter.getRedirector(17772, 7)
        if (redirector != null) {
            return redirector.redirect(7, this, position) as Int
        }
        // Chains two lookups, first the dataList entry at position and then that entry's index in
        // items. The result is -2 when there is no dataList or safeGet yields no item, and -1 when
        // the entry is not in items.
        return playLogic.dataList?.let { CollectionUtils.safeGet(it, position) }?.let { indexOfItem(it) } ?: -2
    }

    override fun indexOfItem(item: Item?): Int {
        val redirector = PatchRedirectCenter.getRedirector(17772, 8)
        if (redirector != null) {
            return redirector.redirect(8, this, item) as Int
        }
        return items.indexOfFirst { VideoItemEquality.isSameVideo(it, item) }
    }

    protected fun filterPlayable(list: List<Item>?): List<Item>? {
        val redirector = PatchRedirectCenter.getRedirector(17772, 18)
        if (redirector != null) {
            @Suppress("UNCHECKED_CAST")
            return redirector.redirect(18, this, list) as List<Item>?
        }
        return list?.filter(::isPlayableVideo)
    }

    protected fun isPlayableVideo(item: Item): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(17772, 19)
        if (redirector != null) {
            return redirector.redirect(19, this, item) as Boolean
        }
        // && binds tighter than ||, so an advert qualifies only if isVideoAdvert(true) also holds,
        // while video-detail and video-special items qualify on their own.
        return item.isVideoDetail || item.isVideoSpecial || item.isAdvert && item.isVideoAdvert(true)
    }
}
