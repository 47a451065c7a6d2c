/*
 * Keeps the WindowSizeListener objects for one context and pushes WindowSizeInfo to each of them,
 * either measured by refreshWindowSize or passed straight to dispatchWindowSize.
 */
package com.tencent.news.windowsize

import android.content.Context

import java.util.concurrent.CopyOnWriteArrayList

class WindowSizeDispatcher(private val context: Context) {

    /**
     * A copy-on-write list lets a listener add or remove listeners during dispatch without a
     * ConcurrentModificationException.
     */
    private val listeners: CopyOnWriteArrayList<WindowSizeListener> = CopyOnWriteArrayList()

    /**
     * Runs before any listener can be added, so this first dispatch reaches no one.
     */
    init {
        refreshWindowSize()
    }

    fun addListener(listener: WindowSizeListener) {
        listeners.add(listener)
    }

    fun clearListeners() {
        listeners.clear()
    }

    fun refreshWindowSize() {
        val w = getScreenWidth(context)
        val h = getScreenHeight(context)
        // A zero side skips dispatch and avoids dividing by zero; ratio is height over width, e.g.
        // 2400 / 1080 ≈ 2.22.
        if (w != 0 && h != 0) {
            dispatchWindowSize(WindowSizeInfo(width = w, height = h, ratio = h / w.toFloat()))
        }
    }

    fun release() {
        clearListeners()
    }

    fun dispatchWindowSize(windowSizeInfo: WindowSizeInfo) {
        listeners.forEach { it.onWindowSizeChanged(windowSizeInfo) }
    }

    fun removeListener(listener: WindowSizeListener) {
        listeners.remove(listener)
    }
}
