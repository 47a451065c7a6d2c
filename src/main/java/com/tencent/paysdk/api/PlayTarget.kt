package com.tencent.paysdk.api

import com.tencent.paysdk.data.VideoInfo

/**
 * The video the pay SDK authorises and the playback it may start, pause or mute while it does.
 */
interface PlayTarget {
    fun videoInfo(): VideoInfo

    fun setMuted(muted: Boolean)

    fun pause()

    fun start()

    /** The player now showing the video, or null when none is. */
    fun currentPlayer(): VideoPlayer?
}
