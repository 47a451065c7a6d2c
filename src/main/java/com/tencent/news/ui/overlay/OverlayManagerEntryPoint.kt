/*
 * Hilt entry point that lets code outside injection get the singleton-component
 * OverlayEventListener.
 */
package com.tencent.news.ui.overlay

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface OverlayManagerEntryPoint {
    fun eventListener(): OverlayEventListener
}
