/*
 * Holds an item only weakly, so get returns null once the item is collected. Subclasses supply its
 * report params.
 */
package com.tencent.news.autoreport.api

import java.lang.ref.WeakReference

abstract class WeakHolder<T>(item: T?) {

    var weakRef: WeakReference<T>

    init {
        weakRef = WeakReference(item)
    }

    fun get(): T? {
        return weakRef.get()
    }

    abstract fun getParams(): MutableMap<String, Any?>?
}
