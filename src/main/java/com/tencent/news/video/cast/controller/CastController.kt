package com.tencent.news.video.cast.controller

import android.content.Context
import com.tencent.news.video.cast.model.CastVideoInfo
import kotlinx.coroutines.CoroutineScope

interface CastController {

    /**
     * When autoPlay is omitted it defaults to false, while load() always requires it.
     */
    fun play(info: CastVideoInfo, autoPlay: Boolean = false)

    fun load(info: CastVideoInfo, autoPlay: Boolean)

    fun error()

    fun retry()

    fun seekTo(position: Long)

    fun quit(mode: CastQuitMode)

    fun setMuted(mute: Boolean)

    fun reconnect(context: Context)

    /**
     * The scope is exposed so callers can launch work tied to the controller.
     */
    val scope: CoroutineScope

    val isPlaying: Boolean

    val isConnected: Boolean
}
