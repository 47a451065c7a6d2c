package com.tencent.news.utils.initconfig

/**
 * A null return means the value is absent, not a stored null.
 */
interface ValueProvider<out T> {
    /**
     * @return The value, or null if absent.
     */
    fun get(): T?
}
