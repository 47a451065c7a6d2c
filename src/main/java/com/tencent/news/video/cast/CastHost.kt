package com.tencent.news.video.cast

import android.content.Context
import androidx.annotation.WorkerThread
import com.tencent.news.cast.api.CastDevice
import com.tencent.news.cast.api.PlayerEvent
import com.tencent.news.cast.api.PlayerListener
import com.tencent.news.cast.api.VideoInfo
import com.tencent.news.cast.api.VolumeChange
import com.tencent.news.video.cast.controller.CastControllerView
import com.tencent.news.video.cast.controller.CastQuitMode
import com.tencent.news.video.cast.device.CastDialog
import com.tencent.news.video.cast.floatwindow.FloatClickHandler

/**
 * Host for one cast session; it receives player callbacks through PlayerListener and exposes the
 * views and dialogs the cast flow drives.
 */
interface CastHost : PlayerListener {
    /**
     * Defaults to context; implementers may override it to return a different one.
     */
    fun resolveContext(): Context {
        return this.context
    }

    val context: Context

    /**
     * 当前session的id
     */
    val sessionId: String

    fun createFloatWindow(castSession: CastSession): FloatClickHandler

    /**
     * Defaults to false, so a host reports no casting unless it overrides this.
     */
    fun checkCasting(): Boolean {
        return false
    }

    val controller: CastControllerView

    val deviceController: CastDialog

    /**
     * 连接投放
     */
    @WorkerThread
    override fun connectSession(event: PlayerEvent?, info: VideoInfo?) {
        // Delegates to the PlayerListener default; callers must invoke it off the main thread.
        super.connectSession(event, info)
    }

    /**
     * 释放投放
     */
    @WorkerThread
    override fun releaseSession() {
        // Runs on a worker thread, like connectSession.
        super.releaseSession()
    }

    @WorkerThread
    override fun bindPlayer(volume: VolumeChange?) {
        super.bindPlayer(volume)
    }

    /**
     * 退出投屏
     * @param reason 退出原因
     */
    fun quitCast(reason: CastQuitMode)

    val isCasting: Boolean

    val hostContext: Context

    /**
     * Accepts null.
     */
    fun setCastSession(castSession: CastSession?)

    fun setCastCallback(castCallback: CastDevice)
}
