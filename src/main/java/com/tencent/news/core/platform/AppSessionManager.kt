/*
 * Broadcasts a session-change code to each added SessionListener; the object provides adding but
 * no removal.
 */
package com.tencent.news.core.platform

import com.tencent.news.core.extension.ThreadSafeList

object AppSessionManager {
    private val listeners = ThreadSafeList<SessionListener>()

    /**
     * reason is handed unchanged to each listener as its sessionType.
     */
    fun notifyDtSessionChanged(reason: Int) {
        listeners.forEach { it.onSessionChanged(reason) }
    }

    fun addListener(listener: SessionListener) {
        listeners.add(listener)
    }
}
