/*
 * Keeps an ordered chain of ScrollListener consumers in a CopyOnWriteArrayList, so adding or
 * removing while a walk is in progress does not disturb that walk. Null arguments are quietly
 * ignored by add, insert, remove and contains. The dispatcher factories in ScrollDispatchersKt
 * take this list to run events along the chain.
 */
package com.tencent.news.qndetail.scroll

import java.util.concurrent.CopyOnWriteArrayList

/**
 * [ScrollListener] 的链条联动，顺序执行
 */
class ScrollConsumerList {

    private val consumers: MutableList<ScrollListener> = CopyOnWriteArrayList<ScrollListener>()

    operator fun contains(consumer: ScrollListener?): Boolean {
        return consumer != null && consumer in consumers
    }

    /**
     * Returns this list so calls can be chained; duplicates are kept, so adding one consumer twice
     * makes it run twice.
     */
    fun add(consumer: ScrollListener?) = this.also {
        if (consumer != null) consumers.add(consumer)
    }

    /**
     * index must lie in 0..size, otherwise the list throws IndexOutOfBoundsException.
     */
    fun insert(index: Int, consumer: ScrollListener?) = this.also {
        if (consumer != null) consumers.add(index, consumer)
    }

    fun remove(consumer: ScrollListener?): Boolean {
        // Removes only the first occurrence when a consumer was added more than once.
        return consumer != null && consumers.remove(consumer)
    }

    fun clear() {
        consumers.clear()
    }

    fun isEmpty(): Boolean {
        return consumers.isEmpty()
    }

    operator fun iterator(): Iterator<ScrollListener> {
        return consumers.iterator()
    }

    /**
     * toList copies the current contents, so later changes never reach the returned iterator.
     */
    fun snapshotIterator(): Iterator<ScrollListener> {
        return consumers.toList().iterator()
    }

    internal fun forEachSnapshot(action: (ScrollListener) -> Unit) {
        consumers.toList().forEach(action)
    }

    internal fun forEach(action: (ScrollListener) -> Unit) {
        consumers.forEach(action)
    }

    /**
     * forEach for callers outside the module's Kotlin (Java pages walk the consumers with it).
     */
    fun forEachListener(action: (ScrollListener) -> Unit) {
        consumers.forEach(action)
    }
}
