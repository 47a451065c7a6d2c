/*
 * Starts, resets and switches playback with an optional VideoPlayLogic; switchPlayback also takes
 * a full-screen flag, and getPlayerKernel may return null.
 */
package com.tencent.news.video.api

import android.content.Context
import com.tencent.news.kkvideo.VideoPlayer
import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.video.playlogic.VideoPlayLogic

@Api
interface VideoPlaybackManager {
    fun startPlayback(player: VideoPlayer, logic: VideoPlayLogic?)
    fun resetPlayback(context: Context?, logic: VideoPlayLogic?)
    fun switchPlayback(player: VideoPlayer, logic: VideoPlayLogic?, isFullScreen: Boolean)
    fun getPlayerKernel(context: Context?): VideoPlayer?
}
