/*
 * Player contract that adds stopping and the underlying playback info source to speed and progress
 * control.
 */
package com.tencent.news.qnplayer.api

import com.tencent.news.qnplayer.tvk.PlaybackInfoSource

interface QnPlayer : PlaySpeedControl, PlayerProgress {
    fun stop()

    val tvkPlayer: PlaybackInfoSource?
}
