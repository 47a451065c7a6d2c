/*
 * Holds at most one value per runtime class. Lookup is by exact class, and iteration yields the
 * bare values in insertion order.
 */
package com.tencent.news.newsdetail.view

/** 用Class作为Key 的ValueMap */
class ClassValueMap<T> : Iterable<T> {

    @JvmField
    var valueMap: MutableMap<Class<out T>, T> = mutableMapOf<Class<out T>, T>()

    class ValueIterator<T>(private val iterator: Iterator<Map.Entry<Class<out T>, T>>) : Iterator<T> {
        override fun hasNext(): Boolean {
            return iterator.hasNext()
        }

        override fun next(): T {
            return iterator.next().value
        }
    }

    fun get(c: Class<out T>): T? = valueMap.get(c)

    override fun iterator(): Iterator<T> {
        return ValueIterator(valueMap.iterator())
    }

    fun put(o: T) {
        // A second value of the same class replaces the first, and a null value throws.
        valueMap.put(o!!.javaClass, o)
    }
}
