/*
 * Tracks whether the app is visible and in foreground and tells each added AppStateListener about
 * every transition. Both flags are updated before the listeners run, so a listener that calls
 * isForeground inside its callback already sees the new state.
 */
package com.tencent.news.core.platform

import com.tencent.news.core.extension.ThreadSafeList

object AppStateManager {
    /**
     * Starts visible but not foreground, so before the first callback isVisible returns true while
     * isForeground returns false.
     */
    private var visible = true
    private var foreground = false

    private val listeners = ThreadSafeList<AppStateListener>()

    fun isVisible() = visible

    fun isForeground() = foreground

    fun onBackground() {
        // Going to background clears both flags; onForeground sets both back when returning.
        visible = false
        foreground = false
        safeForEach { it.onBackground() }
    }

    fun onForeground() {
        visible = true
        foreground = true
        safeForEach { it.onForeground() }
    }

    fun addListener(listener: AppStateListener) {
        listeners.add(listener)
    }

    fun safeForEach(action: (AppStateListener) -> Unit) {
        listeners.forEach { action(it) }
    }
}
