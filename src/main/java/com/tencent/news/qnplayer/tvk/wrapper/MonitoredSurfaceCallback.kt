/*
 * Forwards each call to the delegate unchanged and reports surfaces to the monitor: the surface is
 * registered after the delegate's ʻ returns and unregistered after ʼ, together with ʼ's result.
 */
package com.tencent.news.qnplayer.tvk.wrapper

import android.view.Surface

import com.tencent.qqlive.tvkplayer.view.subview.a_2

internal class MonitoredSurfaceCallback(
    private val delegate: a_2.a_3,
    private val monitor: TvkDisplayViewTracker.DisplayViewMonitor
) : a_2.a_3 {
    override fun ʽ(surface: Surface?, width: Int, height: Int) {
        delegate.ʽ(surface, width, height)
    }

    override fun ʻ(surface: Surface?, width: Int, height: Int) {
        delegate.ʻ(surface, width, height)
        monitor.registerView(surface)
    }

    override fun ʼ(surface: Surface?): Boolean {
        // The delegate's result is passed to the monitor as isSuccess, where it is only logged,
        // and is then returned unchanged.
        val result = delegate.ʼ(surface)
        monitor.unregisterView(surface, result)
        return result
    }
}
