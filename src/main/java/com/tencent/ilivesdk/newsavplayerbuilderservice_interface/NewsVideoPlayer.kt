package com.tencent.ilivesdk.newsavplayerbuilderservice_interface

import android.view.View
import android.view.ViewGroup
import com.tencent.ilive.base.model.NewsRoomInfoData
import com.tencent.ilivesdk.avplayerbuilderservice_interface.AVPlayerBuilderServiceInterface
import com.tencent.ilivesdk.avplayerservice_interface.PlayerParams
import com.tencent.ilivesdk.avplayerservice_interface.PlayerStatusListener
import com.tencent.livesdk.livesdkplayer.VideoScaleListener
import com.tencent.news.qnplayer.tvk.definition.TvkDefinitionList
import com.tencent.news.service.TvkPlayerService
import com.tencent.news.video.auth.VideoAuthController
import com.tencent.paysdk.api.PayContext
import com.tencent.qqlive.tvkplayer.api.ITVKMediaPlayer
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo

/**
 * Extends the builder service interface, so implementers must also satisfy its contract, including
 * onLoginEvent.
 */
interface NewsVideoPlayer : AVPlayerBuilderServiceInterface {

    // -------------------- 核心属性 --------------------
    val playerState: PlayerState
    val isBuffering: Boolean
    val isPrepared: Boolean
    val isPaused: Boolean
    val duration: Long
    val position: Long
    /**
     * Kept separate from position; the interface does not say how the two differ.
     */
    val currentPosition: Long
    val isReady: Boolean
    val isPlayingAD: Boolean
    val isAdShowing: Boolean
    val isLocked: Boolean
    val isFullScreen: Boolean
    val parentPlayer: PlayerParams?
    val params: PlayerParams?
    val videoInfo: TVKNetVideoInfo?
    val newsService: TvkPlayerService?
    val adToggle: Toggleable
    val overlay: PlayerOverlay
    val currentUrl: String
    var keyHandler: KeyHandler?
    val topPadding: Int
    val authInfo: VideoAuthController?

    // -------------------- 播放控制 --------------------
    fun play(requestedParams: PlayRequest?): MultiPlayResult
    fun startPlay()
    fun startAuthPlay()
    fun setParams(p: PlayerParams?)
    fun setVideoScaleListener(listener: VideoScaleListener?)
    fun setPortraitVideoFillMode(mode: Int)

    /** Pauses the playing video; resumePlay goes on from where it was paused. */
    fun pausePlay()

    fun resumePlay()

    /** Stops the video (a stopped player starts again only through play or startPlay). */
    fun stopPlay()

    /** Silences the video (mute true) or gives its sound back, without pausing it. */
    fun mutePlay(mute: Boolean)

    /** Moves an on-demand video to the position, in milliseconds. */
    fun seekTo(positionMs: Int)

    /** Moves a live stream with look-back to the time, in milliseconds since the epoch. */
    fun seekForLive(timeMs: Long)

    /** Whether the video has played to its end. */
    fun isCompleted(): Boolean

    /**
     * Switches to the definition or stream that the params name (level, url, order, definition
     * key); the listener hears how the switch went.
     */
    fun switchResolution(params: PlayerParams?, listener: PlayerStatusListener?)
    /**
     * Lets callers check a seek target before moving there.
     */
    fun canSeekTo(position: Long): Boolean
    fun setVideoId(vid: String)

    // -------------------- 外观配置 --------------------
    fun setStartPosition(position: Long)
    fun setRoomInfo(roomInfo: NewsRoomInfoData)
    /**
     * Player view is placed into the given container.
     */
    fun attachTo(playerContainer: ViewGroup)

    // -------------------- 监听注册 --------------------
    fun setOnStateChanged(listener: (PlayerState) -> Unit)
    fun setOnDefinitionListener(listener: (TvkDefinitionList) -> Unit)
    fun setOnDefinitionChanged(listener: (TvkDefinitionList) -> Unit)
    fun setOnDefinitionSwitched(listener: (TvkDefinitionList) -> Unit)
    fun setOnPlayerChanged(listener: (PlayerParams) -> Unit)
    fun setOnPositionChanged(listener: (Long) -> Unit)
    fun setOnErrorCode(listener: (Int) -> Unit)
    fun setOnBufferProgress(listener: (Long) -> Unit)
    fun setOnAdClickedListener(listener: ITVKMediaPlayer.OnAdClickedListener)
    fun setOnPreAdListener(listener: ITVKMediaPlayer.OnPreAdListener)
    /**
     * Both callbacks are registered together, so a caller must supply a failure handler too.
     */
    fun setOnAuthCallbacks(success: () -> Unit, failure: () -> Unit)
    /**
     * The Boolean in viewReady is passed through without its meaning being set here.
     */
    fun setOnVideoViewCreated(viewReady: (ITVKMediaPlayer, View, Boolean) -> Unit, failure: (ITVKMediaPlayer) -> Unit)
    fun setOnParamsChanged(listener: (PlayerParams) -> Unit)

    // -------------------- 操作方法 --------------------
    fun clearPlayer()

    /** A count that grows while the shown picture advances; it stays put while playback stalls. */
    fun getRenderFrameCount(): Long
    fun skipAd()
    fun purchaseVideo(payContext: PayContext, roomId: String)
    /**
     * Redeclared here so login events reach the player directly.
     */
    override fun onLoginEvent(eventType: Int, msg: String?)
}
