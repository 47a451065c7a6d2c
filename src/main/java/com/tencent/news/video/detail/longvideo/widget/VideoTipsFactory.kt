/*
 * Registered as a service that builds the next-video tip widget for a player. It creates a
 * VideoTipsSwitcher from the player's UI manager and behaviour core and wraps it in a
 * VideoTipsController, which also gets the force-play tag and item provider.
 */
package com.tencent.news.video.detail.longvideo.widget

import android.view.ViewStub
import com.tencent.news.kkvideo.detail.longvideo.widget.VideoTipsController
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnplayer.SimpleVideoPlayer
import com.tencent.news.qnplayer.ui.widget.NextVideoTipView
import com.tencent.news.qnplayer.ui.widget.PlayerWidgetFactory
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.video.TNVideoView

@Service
class VideoTipsFactory : PlayerWidgetFactory {

    override fun create(player: SimpleVideoPlayer?, videoView : TNVideoView?, stub: ViewStub?, forcePlayTag: String, itemProvider: () -> Item?): NextVideoTipView? {
        // Without a player or a stub for the fallback tip view, no widget is created.
        if (player == null || stub == null) {
            return null
        }
        val uiManager = player.playerViewUi
        val controller = player.attachBehaviorCore
        val nextVideoView = VideoTipsSwitcher(player.context, controller, uiManager, stub, videoView)
        return VideoTipsController(player, nextVideoView, forcePlayTag, itemProvider)
    }
}
