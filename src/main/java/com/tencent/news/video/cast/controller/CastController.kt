package com.tencent.news.video.cast.controller

import android.content.Context
import com.tencent.news.cast.api.VideoInfo2
import kotlinx.coroutines.CoroutineScope

interface CastController {

    /**
     * When isContinue is omitted it defaults to false, while switchVideo() always requires reset.
     */
    fun playVideo(video: VideoInfo2, isContinue: Boolean = false)

    fun switchVideo(video: VideoInfo2, reset: Boolean)

    fun error()

    fun retry()

    fun seekTo(position: Long)

    fun quit(mode: CastQuitMode)

    fun setMuted(mute: Boolean)

    fun reconnect(context: Context)

    /**
     * The scope is exposed so callers can launch work tied to the controller.
     */
    fun getScope(): CoroutineScope

    fun isPlaying(): Boolean

    fun isConnected(): Boolean
}
