@file:JvmName("VideoPlayLogicHelper")

package com.tencent.news.video.playlogic

import com.tencent.news.kkvideo.VideoPlayer

/**
 * Whether the player's current playback was started automatically, as its play controller tells;
 * false while the player has no controller.
 */
fun isAutoPlaying(videoPlayer: VideoPlayer): Boolean {
    return videoPlayer.playController?.isAutoPlay() == true
}
