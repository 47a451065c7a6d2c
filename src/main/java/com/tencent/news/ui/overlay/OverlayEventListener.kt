/*
 * Event hooks for registering overlay requests, refreshing a channel and reporting a shown
 * overlay.
 */
package com.tencent.news.ui.overlay

interface OverlayEventListener {
    fun register(manager: OverlayRequest)

    fun unregister(manager: OverlayRequest)

    fun refresh(channel: String)

    fun showOverlay(bean: OverlayBean)
}
