/*
 * Reads the playback position from a video player held only weakly. It returns null once the
 * player is gone or when it is neither playing nor paused.
 */
package com.tencent.news.video.cast.business

import com.tencent.news.video.VideoPlayer
import java.lang.ref.WeakReference

/**
 * 用于获取视频播放位置
 */
class PlayerPositionHolder(videoPlayer: VideoPlayer) {

    private val playerRef = WeakReference(videoPlayer)

    fun getPlaybackPosition(): Long? {
        return playerRef.get()?.let { player ->
            if (player.isPlaying() || player.isPaused) {
                return player.currentPosition
            }
            null
        }
    }
}
