/*
 * Generic callback list with two descriptor strings resolved through BinderAidlCodeCompat on first
 * access. It is backed by a CopyOnWriteArrayList, so forEachCallback iterates a snapshot even if
 * callbacks register or unregister meanwhile.
 */
package com.tencent.news.baseline.anr

import com.tencent.news.baseline.shadow.BinderAidlCodeCompat
import java.util.concurrent.CopyOnWriteArrayList

internal abstract class IBinderEventCallbackRegistry<T> {

    val atDescriptor: String? by lazy { BinderAidlCodeCompat.getApplicationThreadDescriptor() }
    val amDescriptor: String? by lazy { BinderAidlCodeCompat.getActivityManagerDescriptor() }

    val callbacks: MutableList<T> = CopyOnWriteArrayList()

    fun forEachCallback(action: (T) -> Unit) = callbacks.forEach(action)

    fun register(callback: T) {
        callbacks.add(callback)
    }

    fun unregister(callback: T) {
        callbacks.remove(callback)
    }

    fun clear() {
        callbacks.clear()
    }
}
