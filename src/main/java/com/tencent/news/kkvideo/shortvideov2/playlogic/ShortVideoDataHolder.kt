/*
 * Presents one item as a VideoDataProvider. Every list query returns only currentItem. The scroll
 * and refresh observables emit only through removeItemAt and publishItems.
 */
package com.tencent.news.kkvideo.shortvideov2.playlogic

import com.tencent.news.kkvideo.shortvideo.VideoDataProvider
import com.tencent.news.model.pojo.Item
import rx.Observable
import rx.subjects.PublishSubject

/**
 * 单视频播放的数据 holder
 */
class ShortVideoDataHolder : VideoDataProvider {

    var currentItem: Item? = null
        /**
         * The renamed JVM setter avoids a signature clash with the overriding
         * setCurrentItem(Item?) below.
         */
        @JvmName("setCurrentItemValue") set

    override fun setCurrentItem(item: Item?) {
        currentItem = item
    }

    private val positionSubject = PublishSubject.create<Int>()
    private val itemsSubject = PublishSubject.create<List<Item>>()

    /**
     * The position is ignored, so every index yields the same item.
     */
    override fun getItem(position: Int): Item? = currentItem

    override fun getItems(): MutableList<Item> {
        return when {
            currentItem != null -> mutableListOf(currentItem!!)
            else -> mutableListOf()
        }
    }

    override fun getCurrentIndex(): Int = 1

    override fun getScrollObservable(): Observable<Int> {
        return positionSubject
    }

    override fun refresh(): Observable<List<Item>> = itemsSubject

    override fun removeItemAt(pos: Int) {
        // Nothing is removed; the position is only passed on to scroll subscribers.
        positionSubject.onNext(pos)
    }

    fun publishItems() {
        // Emits nothing when no item is set. A PublishSubject reaches only subscribers that are
        // already attached.
        val item = currentItem ?: return
        itemsSubject.onNext(mutableListOf(item))
    }
}
