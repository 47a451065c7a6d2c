package com.tencent.news.qnplayer.tvk

import com.tencent.news.video.api.VideoPlayer

/**
 * Watches one info event of the TVK player ([type] = the `what` of [TvkPlayerListener.onInfo]) for
 * the player that registered it (PlayController.registerTvkObserver, one observer at a time) and
 * hands the event's value to the callback.
 */
class TvkPlayerObserver(
    private val player: VideoPlayer,
    private val type: Int,
    private val callback: TvkObserverCallback?
) : TvkPlayerListener {

    override fun onInfo(what: Int, value: Any?) {
        if (what == type) {
            callback?.onObserved(player, value)
        }
    }
}
