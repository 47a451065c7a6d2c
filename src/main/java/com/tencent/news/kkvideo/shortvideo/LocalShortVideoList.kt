/*
 * Keeps an in-memory item list that callers append to and exposes it as a VideoDataProvider.
 * removeItemAt pushes positions to the scroll observable, and insertItem moves an item already in
 * the list instead of adding it twice.
 */
package com.tencent.news.kkvideo.shortvideo

import com.tencent.news.model.pojo.Item
import com.tencent.news.utils.lang.CollectionUtils
import rx.Observable
import rx.subjects.BehaviorSubject
import rx.subjects.PublishSubject

/**
 * Video list held in memory and filled by the caller through [addItem] and [addItems].
 */
class LocalShortVideoList : VideoDataProvider {
    private var positionSubject = BehaviorSubject.create<Int>()
    private var itemsSubject = PublishSubject.create<List<Item>>()
    private var items: ArrayList<Item> = ArrayList()

    override fun getItem(position: Int): Item? = CollectionUtils.getOrNull(items, position)

    fun addItem(item: Item) {
        items.add(item)
    }

    fun addItems(items: List<Item>?) {
        this.items.addAll(items ?: return)
    }

    override fun getItems(): List<Item>? = items

    override fun getScrollObservable(): Observable<Int>? = positionSubject

    override fun refresh(): Observable<List<Item>>? {
        return itemsSubject
    }

    override fun removeItem(position: Int) {
        CollectionUtils.removeAt(items, position)
    }

    override fun removeItemAt(position: Int) {
        // Leaves the list unchanged and only emits the position. Because positionSubject is a
        // BehaviorSubject, a later subscriber to getScrollObservable still gets the most recent
        // position.
        positionSubject.onNext(position)
    }

    override fun insertItem(position: Int, item: Item?) {
        item ?: return
        var insertPosition: Int = position
        // For [A,B,C] with A inserted at 2, A sits at index 0, which is below 2, so the target
        // drops to 1. This accounts for B and C shifting left once A is removed.
        if (items.contains(item)) {
            val itemPosition = items.indexOf(item)
            if (itemPosition < position) {
                insertPosition--
            }
            removeItem(itemPosition)
        }
        CollectionUtils.insertAt(items, item, insertPosition, true)
    }

    override fun getCurrentIndex(): Int = items.size
}
