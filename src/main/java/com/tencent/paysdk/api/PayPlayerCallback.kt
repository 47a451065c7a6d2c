package com.tencent.paysdk.api

import com.tencent.paysdk.data.VideoInfo

/**
 * Pay SDK stand-in: the player a host registers with its auth controller for a preview (played
 * before it is authorised) video. It is the SDK's [PlayTarget]: the video it authorises is
 * [getVideoInfo], and resuming playback shows the player again.
 */
interface PayPlayerCallback : PlayTarget {
    fun getVideoInfo(): VideoInfo

    fun getAuthController(): PayAuthController

    fun onAttached()

    fun onVisibilityChanged(visible: Boolean)

    override fun videoInfo(): VideoInfo = getVideoInfo()

    override fun start() = onVisibilityChanged(true)

    /** The SDK does not mute a preview player. */
    override fun setMuted(muted: Boolean) {}

    /** A preview callback names no player of the SDK's own. */
    override fun currentPlayer(): VideoPlayer? = null
}
