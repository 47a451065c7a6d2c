/*
 * Constructing a monitor subscribes it to the process-wide lifecycle, and each process start or
 * stop event is relayed to every listener in the order they were added. The copy-on-write list
 * means a listener added mid-dispatch does not disturb the running loop.
 */
package com.tencent.rdelivery.monitor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import java.util.concurrent.CopyOnWriteArrayList

// Tells registered listeners when the whole app process goes to foreground or background.
internal class AppStateMonitor : LifecycleObserver {

    @JvmField
    val listeners: MutableList<AppStateListener> = CopyOnWriteArrayList<AppStateListener>()

    init {
        val lifecycleOwner: LifecycleOwner = ProcessLifecycleOwner.get()
        // Lifecycle observers must be added on the main thread, so the monitor has to be
        // constructed there.
        lifecycleOwner.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onAppBackground() {
        for (listener in listeners) {
            listener.onAppBackground2()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onAppForeground() {
        for (listener in listeners) {
            listener.onAppForeground2()
        }
    }

    /**
     * Duplicates are kept, so a listener added twice hears each event twice.
     */
    fun addListener(listener: AppStateListener) {
        listeners.add(listener)
    }

    internal interface AppStateListener {

        fun onAppForeground2()

        fun onAppBackground2()

    }
}
