/*
 * Base video player that joins a PlayController core, taken from a VideoPlayerWrapper, to a
 * VideoUiManager view, both built by the PlayerViewFactory during construction. Playback follows a
 * fixed order: setMediaSource stores params and the core's callback, setSource records the current
 * item and binds a VideoDataSource for MediaItem, then prepare or prepareAndStart opens it by URL
 * or through that data source, depending on the item's type. Lifecycle calls delegate to the core,
 * and pause and resume share a flag so that resume restarts only what pause interrupted.
 * Subclasses hook in through onBindItem, onItemPrepared, onMuteChanged and the data source
 * factories.
 */
package com.tencent.news.qnplayer

import android.content.Context
import android.view.KeyEvent
import android.view.ViewGroup
import androidx.annotation.CallSuper
import com.tencent.news.kkvideo.config.VideoDataSource
import com.tencent.news.kkvideo.config.VideoSourcePlayer
import com.tencent.news.qnplayer.ui.VideoUiController
import com.tencent.news.qnplayer.ui.WidgetRegistrar
import com.tencent.news.video.TNVideoView
import com.tencent.news.video.VideoPlayerWrapper
import com.tencent.news.video.PlayController
import com.tencent.news.video.behavior.PlayerAttachBehavior
import com.tencent.news.video.ui.VideoUiManager
import com.tencent.news.video.videointerface.VideoStateListener
import com.tencent.news.video.videoprogress.ProgressSource

abstract class SimpleVideoPlayer(
    /**
     * 上下文
     */
    val context: Context,

    playerViewFactory: PlayerViewFactory
) : WidgetRegistrar, VideoPlayer {

    /**
     * 播放器内核
     */
    val controller: VideoPlayerWrapper = playerViewFactory.createVideoController(context)

    /**
     * 底层播放器核心
     */
    val attachBehaviorCore: PlayController = controller.player

    /**
     * UI层View
     */
    val playerViewUi: VideoUiManager = playerViewFactory.createPlayerView(context)

    /**
     * 自定义组件注册
     */
    override fun registerWidget(clz: Class<*>, instance: Any?) {
        playerViewUi.registerWidget(clz, instance)
    }

    override fun unRegisterWidget(clazz: Class<*>): Any? = playerViewUi.unRegisterWidget(clazz)

    /**
     * 控制器UI层
     */
    override fun getController(): VideoUiController = playerViewUi

    open fun attachToView(parent: ViewGroup) {
        // Only a TNVideoView parent is handed to the core; any other ViewGroup is ignored.
        if (parent is TNVideoView) {
            attachBehaviorCore.setVideoViewForUi(parent)
        }
    }

    /**
     * Built on first access and wraps the same core instance as every other call here.
     */
    val attachBehavior: PlayerAttachBehavior by lazy {
        PlayerAttachBehavior(attachBehaviorCore)
    }

    override fun getAttachListener(): PlayerAttachListener = listenerBridge

    override fun <T> getBehavior(clz: Class<*>): T? {
        return super<VideoPlayer>.getBehavior(clz)
    }

    // =================================================================================================================
    // 生命周期：开启和停止

    override fun start(prepareOnly: Boolean) {
        attachBehaviorCore.start()
    }

    override fun pause() {
        // Records whether playback was active before pausing. It counts as active if it was
        // playing or already paused by audio focus. Pausing an already paused player therefore
        // leaves the flag false, and the next resume does nothing.
        pausedByUser = attachBehaviorCore.isPlaying() || attachBehaviorCore.isPausedByAudioFocus
        attachBehaviorCore.pause()
    }

    override fun resume() {
        // Needs both the flag from pause and the core still being paused. Clearing the flag
        // afterwards makes a second resume a no-op.
        if (pausedByUser && attachBehaviorCore.isPaused) {
            attachBehaviorCore.start()
            pausedByUser = false
        }
    }

    override fun stop(useKeyFrame: Boolean) {
        attachBehaviorCore.stopPlayer(useKeyFrame)
    }

    override fun release() {
        attachBehaviorCore.release()
    }

    // =================================================================================================================
    // 是否可以播放

    override fun isReady(): Boolean = attachBehaviorCore.isPlayerReady()

    override fun setReadyCallback(l: (Boolean) -> Unit) {
        // Stored as muteCallback and invoked from the UI mute listener in init, with that
        // listener's isPlaying argument.
        muteCallback = l
    }

    // =================================================================================================================

    private var playParams: PlayParams? = null

    override fun setMediaSource(params: PlayParams?) {
        this.playParams = params
        // Params are kept for onItemPrepared. When params or its listener is null, null is passed
        // to the core.
        attachBehaviorCore.setPlayerCallback(params?.getListener())
    }

    // =================================================================================================================

    val currentItem: PlayItem<*>? get() = _currentItem

    /**
     * Written only by setSource; prepare and prepareAndStart return early while it is null.
     */
    private var _currentItem: PlayItem<*>? = null

    @CallSuper
    override fun setSource(source: PlayItem<*>) {
        // Stored first so that onBindItem, called last, already sees the new item.
        this._currentItem = source
        // Old video info is cleared before a new data source is bound.
        attachBehaviorCore.clearVideoInfo()
        if (source is MediaItem<*>) {
            controller.bindDataSource(getDataSource(source))
        }
        onBindItem(source)
    }

    /**
     * Called at the end of setSource, after any data source is bound.
     */
    open fun onBindItem(item: PlayItem<*>) = Unit

    // =================================================================================================================
    // 生命周期：准备和播放

    override fun prepare(needOpenPlayView: Boolean) {
        val currentItem = this.currentItem ?: return
        this.onItemPrepared(currentItem, playParams)
        // MethodInvoker items open by URL with their data and duration. MediaItem opens through
        // the data source bound in setSource. Any other item only reaches onItemPrepared.
        if (currentItem is MethodInvoker) {
            attachBehaviorCore.openByUrl(currentItem.data, currentItem.duration)
        } else if (currentItem is MediaItem<*>) {
            attachBehaviorCore.openVideo(needOpenPlayView)
        }
    }

    override fun prepareAndStart(showCover: Boolean, continuePlayMode: Boolean) {
        val currentItem = this.currentItem ?: return
        // Runs before the core is opened, with the params stored by setMediaSource, which may be
        // null.
        this.onItemPrepared(currentItem, playParams)
        if (currentItem is MethodInvoker) {
            attachBehaviorCore.openByUrl(currentItem.data, currentItem.duration)
            attachBehaviorCore.start()
        } else if (currentItem is ItemSource || currentItem is VideoSourcePlayer || currentItem is UrlSource) {
            if (continuePlayMode) {
                // continuePlayMode
                attachBehaviorCore.preStart(showCover)
            } else {
                // 默认调用
                attachBehaviorCore.playVideo()
            }
        }
    }

    open fun onItemPrepared(item: PlayItem<*>, params: PlayParams?) = Unit

    /**
     * 释放播放器视图
     */
    open fun releasePlayerView() {
        // Clears only the UI view; the core stays alive until release.
        playerViewUi.clearVideoView()
    }

    // =================================================================================================================

    override fun getPlayerId(): String = attachBehaviorCore.currentDefinition ?: ""

    // =================================================================================================================
    // ext

    private var pausedByUser: Boolean = false

    /**
     * Set by setReadyCallback and fired on every mute state change.
     */
    private var muteCallback: ((Boolean) -> Unit)? = null

    val listenerBridge: PlayListenerBridge = PlayListenerBridge()

    /**
     * Placed after listenerBridge and muteCallback are declared, so both are initialized before
     * the core and the UI receive them.
     */
    init {
        controller.setVideoView(playerViewUi)
        attachBehaviorCore.setPlayListener(listenerBridge)

        playerViewUi.setOnMuteListener(object : VideoStateListener {
            override fun onStateChanged(isPlaying: Boolean, isMute: Boolean) {
                // The subclass hook runs before the external callback.
                onMuteChanged(isPlaying)
                muteCallback?.invoke(isPlaying)
            }
        })
    }

    open fun onMuteChanged(isPlaying: Boolean) {
    }

    // =================================================================================================================
    // 对接按键事件

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return attachBehaviorCore.onKeyDown(keyCode, event)
    }

    override fun setOutputMute(outputMute: Boolean) {
        attachBehaviorCore.setOutputMute(outputMute)
    }

    override fun getProgressController(): ProgressSource {
        return attachBehaviorCore.getVideoProgressController()
    }

    /**
     * The core itself serves as the player state.
     */
    override fun getState(): PlayerState2 = attachBehaviorCore

    open fun getDataSource(source: MediaItem<*>?): VideoDataSource {
        // ItemSource gets a subclass-built source and VideoSourcePlayer supplies its own data.
        // Anything else, including null, gets an empty VideoDataSource.
        return when (source) {
            is ItemSource -> createDataSource(source)
            is VideoSourcePlayer -> source.data
            else -> VideoDataSource()
        }
    }

    /**
     * Default yields an empty source; subclasses override it to fill one from the item.
     */
    open fun createDataSource(source: ItemSource): VideoDataSource {
        return VideoDataSource()
    }

    override fun <T> putBehavior(clz: Class<T>, instance: T?) {
        super<VideoPlayer>.putBehavior(clz, instance)
    }
}
