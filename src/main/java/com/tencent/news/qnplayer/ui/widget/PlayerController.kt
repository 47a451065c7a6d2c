package com.tencent.news.qnplayer.ui.widget

import com.tencent.news.kkvideo.player.KkVideoPlayLogic
import com.tencent.news.kkvideo.view.VideoViewContainer
import com.tencent.news.video.VideoPlayer
import com.tencent.news.video.playlogic.VideoControl
import com.tencent.news.video.playlogic.VideoPlayLogic

class PlayerController {

    @JvmField
    var player: VideoPlayLogic? = null

    /**
     * For unmute sound.
     */
    @JvmField
    var manager: VideoPlayer? = null

    fun bindPlayer(player: VideoPlayLogic) {
        this.player = player
    }

    fun bindManager(manager: VideoPlayer) {
        this.manager = manager
    }

    fun playNext() {
        // Does nothing until a play logic has been bound.
        val cur = player ?: return

        // KkVideoPlayLogic stops playback when playable; otherwise it hands the step to its page
        // logic as event 3001.
        if (cur is KkVideoPlayLogic) {
            if (cur.isPlayable()) {
                cur.stopPlayback()
            } else {
                cur.videoPageLogic.dispatchEvent(3001)
            }
        } else if (cur.playLogicCallback is VideoControl) {
            // Returns quietly when the callback has no view container or no detail controller to
            // advance.
            val videoViewContainer: VideoViewContainer = (cur.playLogicCallback as VideoControl).videoViewContainer
                ?: return
            val controller = videoViewContainer.getKkVideoDetailDarkModeFragment()?.videoDetailController ?: return
            controller.playNext(true)
        }
    }

    fun unmute() {
        manager?.setOutputMute(false)
    }
}
