/*
 * Connects player status callbacks with page orientation. onStatusChanged turns status 3002 or
 * 3001 into a landscape or portrait switch on the host. If this object is registered as an
 * orientation listener, the switch leads to onLandScape or onPortrait here. Those methods set UI
 * attachability and the matching player state, rebind the player view, and then run the callback
 * stored by setOnShowCallback or setOnHideCallback.
 */
package com.tencent.news.kkvideo.shortvideov2.scene

import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.extension.isTrue
import com.tencent.news.kkvideo.shortvideo.contract.VideoPageHost
import com.tencent.news.kkvideo.shortvideo.tab.ShortVideoPlayerCallbacks
import com.tencent.news.video.PlayController
import com.tencent.news.video.TNVideoView
import com.tencent.news.video.VideoPlayerWrapper
import com.tencent.news.video.ui.VideoUiManager
import rx.functions.Action0

class ScenePlayController(player: VideoPlayerWrapper, val contract: VideoPageHost?) : ShortVideoPlayerCallbacks,
    SceneOrientationListener {
    var player: PlayController? = player.player
    var videoUi: VideoUiManager? = player.videoView
    var playerView: TNVideoView? = player.videoView.playerView

    var landScapeCallback: Action0? = null
        private set
    var portraitCallback: Action0? = null
        private set

    override fun onLandScape() {
        videoUi?.setUiAttachable(true)
        // 3002: landscape player state
        player?.setPlayerStateIfChanged(3002)
        player?.setVideoViewForUi(playerView)
        landScapeCallback?.call()
    }

    override fun onPortrait() {
        videoUi?.setUiAttachable(false)
        // 3001: portrait player state
        player?.setPlayerStateIfChanged(3001)
        player?.setVideoViewForUi(playerView)
        portraitCallback?.call()
    }

    override fun onStatusChanged(status: Int) {
        playerView?.setReuseTextureView(true)

        // Other status values cause no switch, but they still go through the texture reuse toggle
        // and the paused-player restart.
        when (status) {
            3002 -> contract.switchToLandScape()
            3001 -> contract.switchToPortrait()
        }

        // A paused player is started from a posted task, so playback goes on after the orientation
        // switch.
        if (player?.isPaused.isTrue) {
            SchedulerDispatch.postNow {
                player?.start()
            }
        }

        playerView?.setReuseTextureView(false)
    }

    override fun setOnShowCallback(action: Action0?) {
        landScapeCallback = action
    }

    override fun setOnHideCallback(action: Action0?) {
        portraitCallback = action
    }
}
