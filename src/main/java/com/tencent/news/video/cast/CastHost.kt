/*
 * Defines what a casting host must supply: a Context, the current session id, a float window for a
 * CastSession, the playback controller and device dialog, and ways to quit, set the session and
 * set the device callback. It extends PlayerListener and re-declares its three callbacks only to
 * mark them @WorkerThread, keeping the inherited bodies through super calls.
 */
package com.tencent.news.video.cast

import android.content.Context
import androidx.annotation.WorkerThread
import com.tencent.news.cast.api.CastDevice
import com.tencent.news.cast.api.PlayerEvent
import com.tencent.news.cast.api.PlayerListener
import com.tencent.news.cast.api.VideoInfo2
import com.tencent.news.cast.api.VolumeChange
import com.tencent.news.video.cast.controller.CastControllerView
import com.tencent.news.video.cast.controller.CastQuitMode
import com.tencent.news.video.cast.device.CastDialog
import com.tencent.news.video.cast.floatwindow.FloatClickHandler

interface CastHost : PlayerListener {
    /**
     * Defaults to the context property, so implementers only need to provide that property.
     */
    fun getHostContext(): Context {
        return this.context
    }

    val context: Context

    /**
     * 当前session的id
     */
    fun getSessionId(): String

    fun createFloatWindow(castSession: CastSession): FloatClickHandler

    /**
     * Returns false unless an implementer overrides it with real casting state.
     */
    fun isCasting(): Boolean {
        return false
    }

    fun getController(): CastControllerView

    fun getDeviceController(): CastDialog

    /**
     * 连接投放
     */
    @WorkerThread
    override fun onPlayerEvent(event: PlayerEvent?, info: VideoInfo2?) {
        // Called off the main thread, so overriding code must post any view updates itself.
        super.onPlayerEvent(event, info)
    }

    /**
     * 释放投放
     */
    @WorkerThread
    override fun onExit() {
        // Runs on a worker thread, like onPlayerEvent.
        super.onExit()
    }

    @WorkerThread
    override fun onVolumeChanged(volume: VolumeChange?) {
        super.onVolumeChanged(volume)
    }

    /**
     * 退出投屏
     * @param reason 退出原因
     */
    fun quitCast(reason: CastQuitMode)

    fun setCastSession(castSession: CastSession?)

    fun setCastCallback(castCallback: CastDevice)
}
