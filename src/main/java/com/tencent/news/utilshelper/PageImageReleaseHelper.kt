/*
 * Keeps callbacks registered through the callback entry and notifies each one when the observed
 * owner is destroyed; the constructor attaches the helper to the owner's lifecycle.
 */
package com.tencent.news.utilshelper

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.tencent.news.dynamicload.bridge.image.ILifeCycleCallback
import com.tencent.news.dynamicload.bridge.image.ILifeCycleCallbackEntry

class PageImageReleaseHelper(lifecycleOwner: LifecycleOwner) : ILifeCycleCallbackEntry, DefaultLifecycleObserver {

    val callbacks = mutableListOf<ILifeCycleCallback>()

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Each callback is removed before its onDestroy runs, in registration order, so the list
        // ends empty; null registrations were never added.
        while (callbacks.size > 0) {
            callbacks.removeAt(0).onDestroy()
        }
    }

    override fun registerLifeCycleCallback(callback: ILifeCycleCallback?) {
        if (callback != null) {
            callbacks.add(callback)
        }
    }
}
