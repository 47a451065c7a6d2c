/*
 * Relays app background and foreground events, received through its own AppStateListener methods,
 * to every registered listener.
 */
package com.tencent.news.activitymonitor.applifecycle

import androidx.annotation.MainThread
import java.util.Collections
import java.util.WeakHashMap

/**
 * Observe APP state.
 */
object AppLifecycleNotifier : AppStateListener {

    /**
     * Keys are weakly held, so a listener with no other strong reference can drop out of the set
     * without removeListener being called.
     */
    @JvmField
    val listeners: MutableSet<AppStateListener> =
        Collections.newSetFromMap(WeakHashMap<AppStateListener, Boolean>())

    override fun onBackground() {
        listeners.forEach { it.onBackground() }
    }

    override fun onForeground() {
        listeners.forEach { it.onForeground() }
    }

    @MainThread
    fun addListener(listener: AppStateListener?) {
        if (listener != null) listeners.add(listener)
    }

    @MainThread
    fun removeListener(listener: AppStateListener?) {
        if (listener != null) listeners.remove(listener)
    }

}
