/*
 * Wraps a player's root view so it can be detached and rebound to a new parent and render surface.
 */
package com.tencent.news.qnplayer.ui

import android.view.View
import android.view.ViewGroup
import com.tencent.qqlive.tvkplayer.api.render.ITVKVideoViewBase

interface VideoViewHolder {

    fun view(): View

    fun detachFromParent()

    fun onSurfaceChanged(parent: ViewGroup?, surface: ITVKVideoViewBase?)
}
