package com.tencent.news.ui.overlay

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn

/**
 * Gives code outside injection access to the overlay event listener.
 */
@EntryPoint
@InstallIn(dagger.hilt.components.a_2::class)
interface OverlayManagerEntryPoint {
    fun eventListener(): OverlayEventListener
}
