/*
 * Turns the player's absolute played time into per-tick deltas and a running total, and sends both
 * to the player's progress controller. It registers itself as an interceptor when constructed, so
 * bindPlayer clears the counters for each new binding. onStart takes the current position as the
 * baseline, and each onProgress measures from the previous sample.
 */
package com.tencent.news.video.videoprogress

import com.tencent.news.video.PlayController
import com.tencent.news.video.interceptor.InterceptorListener
import com.tencent.news.video.manager.VideoOpenParam

class ProgressTracker(private val player: PlayController) : InterceptorListener, ProgressListener {

    private var lastPlayedTime = 0L
    private var accumulatedTime = 0L

    init {
        player.addInterceptor(this)
    }

    override fun bindPlayer(flag: Boolean, openParam: VideoOpenParam?) {
        super.bindPlayer(flag, openParam)
        // Counters from a previous binding must not leak into the new one, so both restart at
        // zero.
        lastPlayedTime = 0L
        accumulatedTime = 0L
    }

    override fun onProgress() {
        player.tvkPlayer?.let { tvkPlayer ->
            val current = tvkPlayer.getPlayedTime()
            when {
                // A played time of zero or less resets both counters, so the next positive sample
                // is measured from zero.
                current <= 0L -> {
                    lastPlayedTime = 0L
                    accumulatedTime = 0L
                }
                else -> {
                    // For example, a last time of 3000 and a current time of 3500 report a delta
                    // of 500, which is also added to the running total.
                    val accu = current - lastPlayedTime
                    lastPlayedTime = current
                    accumulatedTime += accu

                    player.videoProgressController.reportProgress(accu, accumulatedTime)
                }
            }
        }
    }

    /**
     * Nothing is reset when no player is attached, so the old baseline stays.
     */
    override fun onStart() {
        player.tvkPlayer?.let {
            lastPlayedTime = it.getPlayedTime()
            accumulatedTime = 0L
        }
    }
}
