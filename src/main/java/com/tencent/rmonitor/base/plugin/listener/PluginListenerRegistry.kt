package com.tencent.rmonitor.base.plugin.listener

import java.util.concurrent.CopyOnWriteArrayList

/**
 * The listeners the app hands to RMonitor's plugins; each plugin picks the ones of its own type.
 */
object PluginListenerRegistry {

    private val listeners = CopyOnWriteArrayList<IBaseListener>()

    fun register(listener: IBaseListener) {
        listeners.addIfAbsent(listener)
    }

    fun unregister(listener: IBaseListener) {
        listeners.remove(listener)
    }

    fun getListeners(): List<IBaseListener> = listeners
}
