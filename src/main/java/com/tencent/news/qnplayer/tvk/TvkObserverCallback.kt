package com.tencent.news.qnplayer.tvk

import com.tencent.news.video.api.VideoPlayer

/**
 * Told by [TvkPlayerObserver] when the player reports the info event it observes, with the player
 * and the event's value.
 */
fun interface TvkObserverCallback {
    fun onObserved(player: VideoPlayer, value: Any?)
}
