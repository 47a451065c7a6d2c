/*
 * Gathers null-safe player state checks as top-level functions, which Java sees under the
 * PlayerStates class name. A null player counts as not blocked.
 */
@file:JvmName("PlayerStates")

package com.tencent.ilivesdk.newsavplayerbuilderservice_interface

import com.tencent.ilive.base.model.ModelUtils

fun isBlocked(player: NewsVideoPlayer?): Boolean {
    return player?.run { isPlayingAD || isLocked || isBuffering || isPaused || isPrepared } ?: false
}

fun isAdOrBlocked(player: NewsVideoPlayer?): Boolean {
    return player?.run { isPlayingAD || isLocked || isBuffering } ?: false
}

/**
 * A null player needs a restart; otherwise any single failing condition is enough.
 */
fun needsRestart(player: NewsVideoPlayer?): Boolean {
    return player == null || !ModelUtils.isTypeZero(player.params)
            || !player.isPlaying
            || player.isPlayingAD
            || player.isBuffering
            || player.isPaused
            || player.isPrepared
}
