/*
 * Holds a play logic and a video player, each set by its own bind call, and routes two actions to
 * them: advancing to the next video and turning sound back on. Each action does nothing until the
 * matching bind call has run.
 */
package com.tencent.news.qnplayer.ui.widget

import com.tencent.news.kkvideo.player.KkVideoPlayLogic
import com.tencent.news.kkvideo.view.VideoPageHost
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
        val cur = player ?: return

        // KkVideoPlayLogic stops playback when playable; otherwise it puts its page logic into
        // view state 3001.
        if (cur is KkVideoPlayLogic) {
            if (cur.isPlayable()) {
                cur.stopPlayback()
            } else {
                cur.videoPageLogic.setPlayerSetting(3001)
            }
        } else if (cur.getPlayLogicCallback() is VideoControl) {
            // For other play logics, the next video is reached through the callback's page host
            // and then its dark-mode detail fragment's controller; any null link in that chain
            // ends the call without effect.
            val videoViewContainer: VideoPageHost = (cur.getPlayLogicCallback() as VideoControl).getVideoViewContainer()
                ?: return
            val controller = videoViewContainer.getKkVideoDetailDarkModeFragment()?.videoDetailController ?: return
            controller.playNext(true)
        }
    }

    fun unmute() {
        manager?.setOutputMute(false)
    }
}
