/*
 * Base for video view features that turns player events into two callbacks, an aspect ratio and an
 * end of playback. When the player is prepared, the ratio is computed from the player's width and
 * height and the view is asked to adapt. When net video info arrives, its reported ratio is passed
 * on without adapting the view. Both stop and completion events lead to the same end-of-playback
 * callback.
 */
package com.tencent.news.qnplayer.feature

import com.tencent.news.qnplayer.VideoPlayerListener
import com.tencent.news.qnplayer.tvk.TvkPlayerListener
import com.tencent.news.video.VideoPlayer
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo

/**
 * 视频视图功能特性
 *
 * 包括：
 * 1. 提供了播放器对象
 * 2. 以及各功能接受到播放事件回调
 */
abstract class VideoFeature(
    @JvmField
    var player: VideoPlayer
): VideoPlayerListener, TvkPlayerListener {

    /**
     * 接受到播放事件后的纵横比回调
     */
    abstract fun setAspectRatio(aspectRatio: Float, viewShouldAdapt: Boolean)

    /**
     * 播放完结生命周期
     */
    abstract fun onPlaybackEnd()

    override fun onVideoPrepared() {
        val width = player.videoWidth
        val height = player.videoHeight
        // Either dimension being zero yields 0 instead of a division by zero, e.g. 1920x1080 gives
        // about 1.78 while 0x1080 gives 0.
        val aspectRatio = if (width != 0 && height != 0) {
            width.toFloat() / height
        } else {
            0F
        }
        setAspectRatio(aspectRatio, true)
    }

    override fun onNetVideoInfo(netVideoInfo: TVKNetVideoInfo) {
        // Passes false so the view keeps its layout for this early ratio, while the prepared event
        // passes true.
        setAspectRatio(netVideoInfo.whRadio, false)
    }

    override fun onVideoStop(id: Int, param1: Int, param2: String?) {
        onPlaybackEnd()
    }

    override fun onVideoComplete(isStop: Boolean) {
        onPlaybackEnd()
    }
}
