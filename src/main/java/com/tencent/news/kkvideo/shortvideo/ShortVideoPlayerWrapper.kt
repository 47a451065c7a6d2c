/*
 * Adapts a PlayController to VideoPlayer and ShortVideoBehavior. Detaching delegates to the
 * controller and also posts a cover-state reset for stream types 16 and 17. drop stops playback
 * and hides the player view.
 */
package com.tencent.news.kkvideo.shortvideo

import android.view.View
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.kkvideo.shortvideo.behavior.ShortVideoBehavior
import com.tencent.news.video.api.VideoPlayer
import com.tencent.news.video.api.VideoPlayerHolder
import com.tencent.news.video.PlayController

class ShortVideoPlayerWrapper(internal var player: PlayController) : VideoPlayer, ShortVideoBehavior {

    override fun detachPlayer(streamType: Int): VideoPlayerHolder {
        if (streamType == 16 || streamType == 17) {
            // The reset is posted through SchedulerDispatch, while the detach below runs right
            // away.
            SchedulerDispatch.postNow { releaseOnDetach() }
        }
        return player.detachPlayer(streamType)
    }

    private fun releaseOnDetach() {
        player.setCoverState(false, false)
    }

    override fun drop() {
        player.stop()
        val playerView = player.playerView
        // The view may be null, and it is hidden only if it is not already gone.
        if (playerView != null && playerView.visibility != View.GONE) {
            playerView.visibility = View.GONE
        }
    }
}
