/*
 * Contract for one video player. A source is set through setSource or setMediaSource; prepare
 * loads it into the player and start plays it, or prepareAndStart does both, and isReady reports
 * whether setSource has run. The default getBehavior returns null and putBehavior does nothing, so
 * the per-class business cache exists only where an implementation overrides both.
 */
package com.tencent.news.qnplayer

import android.view.KeyEvent
import com.tencent.news.qnplayer.ui.VideoUiController
import com.tencent.news.video.videoprogress.ProgressSource

/**
 * 表示一个播放器
 *
 */
interface VideoPlayer {
    /**
     * 获取播放器Id
     */
    fun getPlayerId(): String



    /**
     * 设置播放视频源
     */
    fun setSource(source: PlayItem<*>)

    /**
     * 准备完毕回调，播放前调用
     */
    fun setReadyCallback(callback: (is360: Boolean) -> Unit)

    /**
     * 是否已经通过[setSource]设置视频源
     */
    fun isReady(): Boolean

    /**
     * 播放
     * @param needSeek 是否跳转到记录点播放
     */
    fun prepareAndStart(needSeek: Boolean = true, forceReplay: Boolean = false)

    /**
     * 确保数据已经设置到播放器中
     * @param needSeek start 是否需要跳转到记录点播放
     */
    fun prepare(needSeek: Boolean = true)
    /**
     * 开始播放
     * @param forceReplay 忽略播放状态和是否在VISIBLE层中，强制播放
     */
    fun start(forceReplay: Boolean = false)
    /**
     * 播放到开头， 不通知Progress，错误状态不播放
     */
    fun stop(resetPosition: Boolean = false)


    /**
     * After this call, getState().isReleased() is the flag that reports it.
     */
    fun release()


    /**
     * 获取个人控制信息
     */
    fun getController(): VideoUiController
    /**
     * 获取进度信息持有者，可以通过View的 setProgressController 设置
     */
    fun getProgressController(): ProgressSource

    fun getState(): PlayerState2

    /**
     * 设置播放视频源
     */
    fun setMediaSource(params: PlayParams?)

    /**
     * 获取此播放器的attach监听
     */
    fun getAttachListener(): PlayerAttachListener

    /**
     * 获取业务缓存
     */
    fun <T> getBehavior(cls: Class<*>): T? = null

    /**
     * 设置业务缓存
     */
    fun <T> putBehavior(cls: Class<T>, value: T?) = Unit

    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean

    fun resume()
    fun pause()

    fun setOutputMute(isOutPutMute: Boolean)
}
