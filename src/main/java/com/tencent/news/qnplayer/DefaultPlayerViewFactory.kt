/*
 * Supplies the default PlayerViewFactory: each view comes from VideoPlayerFactory, built with the
 * stored player id and an optional ready-made view, and each controller is a fresh
 * VideoPlayerWrapper.
 */
package com.tencent.news.qnplayer

import android.content.Context
import com.tencent.news.video.TNVideoView
import com.tencent.news.video.VideoPlayerWrapper
import com.tencent.news.video.ui.VideoPlayerFactory
import com.tencent.news.video.ui.VideoUiManager

/**
 * 默认的视频播放器实现
 *
 * @param playerId TNVideo 参见[VideoPlayerFactory]
 * @param videoView 使用此view直接播放
 */
class DefaultPlayerViewFactory(
    private val playerId: Int = 3,
    private val videoView: TNVideoView? = null
): PlayerViewFactory {

    override fun createPlayerView(context: Context): VideoUiManager {
        // The default playerId of 3 and a null videoView are passed through unchanged.
        return VideoPlayerFactory.createPlayer(context, playerId, videoView)
    }

    override fun createVideoController(context: Context): VideoPlayerWrapper {
        // Each call builds a new wrapper, with no link to the view made by createPlayerView.
        return VideoPlayerWrapper(context)
    }

}
