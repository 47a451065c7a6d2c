package com.tencent.ilivesdk.newsavplayerbuilderservice

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.tencent.ilive.base.model.NewsRoomInfoData
import com.tencent.ilivesdk.avplayerservice_interface.AvPlayerService
import com.tencent.ilivesdk.avplayerservice_interface.PlayerParams
import com.tencent.ilivesdk.avplayerservice_interface.PlayerStatusListener
import com.tencent.ilivesdk.newsavplayerbuilderservice_interface.PlayRequest
import com.tencent.ilivesdk.newsavplayerbuilderservice_interface.PlayerState
import com.tencent.ilivesdk.newsavplayerbuilderservice_interface.VideoEventHandler
import com.tencent.livesdk.livesdkplayer.VideoScaleListener
import com.tencent.news.qnplayer.tvk.TvkPlayerFactoryProvider
import com.tencent.qqlive.tvkplayer.api.ITVKMediaPlayer
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo
import com.tencent.qqlive.tvkplayer.api.asset.TVKAssetBase
import com.tencent.qqlive.tvkplayer.api.asset.TVKAssetFactory
import com.tencent.qqlive.tvkplayer.api.asset.TVKUrlAsset
import com.tencent.qqlive.tvkplayer.api.render.ITVKVideoViewBase
import com.tencent.qqlive.tvkplayer.view.TVKPlayerVideoView

/**
 * The live room's video player on the video player SDK: a player view in the room's video
 * container and a media player drawing into it. It opens the stream the params name (the live
 * programme by its pid, else the stream by its vid, else a plain url), tells its status listener,
 * video event handler and state listener what the media player reports, and ticks the play position
 * to its position listener once a second while playing.
 */
class TVKPlayerService : AvPlayerService {
    private val mainHandler = Handler(Looper.getMainLooper())

    var context: Context? = null
        private set
    var videoContainer: FrameLayout? = null
        private set
    var outerContainer: ViewGroup? = null
        private set
    private var videoView: TVKPlayerVideoView? = null
    private var mediaPlayer: ITVKMediaPlayer? = null

    private var params: PlayerParams? = null
    private var newsRoomInfo: NewsRoomInfoData? = null
    private var statusListener: PlayerStatusListener? = null
    private var eventHandler: VideoEventHandler? = null
    private var videoScaleListener: VideoScaleListener? = null
    private var portraitFillMode = 0
    private var muted = false

    private var state = PlayerState.IDLE
    private var stateListener: ((PlayerState) -> Unit)? = null
    private var positionListener: ((Long) -> Unit)? = null
    private var authStart: (() -> Unit)? = null
    private var authStop: (() -> Unit)? = null
    private var authDefinitionHandler: ((String, (String) -> Unit) -> Unit)? = null
    private var surfaceCreated: ((ITVKMediaPlayer, View, Boolean) -> Unit)? = null
    private var surfaceDestroyed: ((ITVKMediaPlayer) -> Unit)? = null
    private var preAdListener: ITVKMediaPlayer.OnPreAdListener? = null
    private var adClickedListener: ITVKMediaPlayer.OnAdClickedListener? = null
    private var playingAd = false

    private val positionTicker = object : Runnable {
        override fun run() {
            val player = mediaPlayer ?: return
            if (state != PlayerState.PLAYING) {
                return
            }
            val position = player.currentPosition
            positionListener?.invoke(position)
            statusListener?.onProgress(position, player.duration)
            mainHandler.postDelayed(this, 1000L)
        }
    }

    private var surfaceMade = false

    /** Tells the surface callbacks of the player view's surface (whether it is its first one). */
    private val surfaceCallback = object : ITVKVideoViewBase.IVideoViewCallback {
        override fun onSurfaceCreated(videoView: ITVKVideoViewBase, surface: Surface) {
            val player = mediaPlayer ?: return
            val first = !surfaceMade
            surfaceMade = true
            (videoView as? View)?.let { surfaceCreated?.invoke(player, it, first) }
            statusListener?.onSurfaceCreated()
        }

        override fun onSurfaceChanged(videoView: ITVKVideoViewBase, surface: Surface, width: Int, height: Int) {
            statusListener?.onSizeChanged(width, height)
        }

        override fun onSurfaceDestroyed(videoView: ITVKVideoViewBase, surface: Surface) {
            mediaPlayer?.let { surfaceDestroyed?.invoke(it) }
        }
    }

    /** Starts from a clean state: no stream opened, nothing playing. */
    fun initPlayer() {
        playingAd = false
        changeState(PlayerState.IDLE)
    }

    override fun onCreate(context: Context?) {
        this.context = context
    }

    override fun clearEventOutput() {
        statusListener = null
        eventHandler = null
        stateListener = null
        positionListener = null
    }

    override fun onDestroy() {
        unInit()
    }

    /** Puts the player view into the container and makes the media player that draws into it. */
    fun init(context: Context?, container: FrameLayout?) {
        this.context = context
        val ctx = context ?: return
        val factory = TvkPlayerFactoryProvider.getProxyFactory()
        val view = factory.createVideoView(ctx)
        videoView = view
        videoContainer = container
        container?.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val player = factory.createMediaPlayer(ctx, view, Looper.getMainLooper())
        mediaPlayer = player
        view.addViewCallback(surfaceCallback)
        bindListeners(player)
        player.setOutputMute(muted)
        player.setXYaxis(portraitFillMode)
    }

    private fun bindListeners(player: ITVKMediaPlayer) {
        player.setOnVideoPreparingListener { statusListener?.onLoading() }
        player.setOnVideoPreparedListener {
            changeState(PlayerState.PREPARED)
            statusListener?.onPrepared()
            if (isAutoPlay()) {
                startPlaying()
            }
        }
        player.setOnCompletionListener {
            changeState(PlayerState.PLAY_COMPLETED)
            statusListener?.onPlayCompleted()
        }
        player.setOnErrorListener { _, error ->
            changeState(PlayerState.PLAY_ERROR)
            statusListener?.onError(error.mainErrorCode, error.fullErrorCode)
            true
        }
        player.setOnInfoListener { _, what, extra ->
            eventHandler?.onInfo(what, extra)
            true
        }
        player.setOnNetVideoInfoListener { _, info -> eventHandler?.onNetVideoInfo(info) }
        player.setOnSeekCompleteListener { statusListener?.onSeekComplete(it.currentPosition) }
        player.setOnPermissionTimeoutListener { eventHandler?.onPermissionTimeout() }
        player.setOnPreAdListener(object : ITVKMediaPlayer.OnPreAdListener {
            override fun onPreAdPreparing(player: ITVKMediaPlayer) {
                playingAd = true
                preAdListener?.onPreAdPreparing(player)
            }

            override fun onPreAdPrepared(player: ITVKMediaPlayer, totalAdDuration: Long) {
                playingAd = true
                preAdListener?.onPreAdPrepared(player, totalAdDuration)
            }

            override fun onPreAdFinish(player: ITVKMediaPlayer) {
                playingAd = false
                preAdListener?.onPreAdFinish(player)
            }

            override fun onVolumeChange(player: ITVKMediaPlayer, volume: Float) {
                preAdListener?.onVolumeChange(player, volume)
            }
        })
        adClickedListener?.let { player.setOnAdClickedListener(it) }
    }

    fun setPlayerStatusListener(listener: PlayerStatusListener?) {
        statusListener = listener
    }

    fun setVideoEventHandler(handler: VideoEventHandler?) {
        eventHandler = handler
    }

    fun setParams(params: PlayerParams?) {
        this.params = params
    }

    fun getParams(): PlayerParams? = params

    fun setNewsRoomInfo(info: NewsRoomInfoData?) {
        newsRoomInfo = info
    }

    fun setRoomInfo(info: NewsRoomInfoData?) {
        setNewsRoomInfo(info)
    }

    /** A sports match room (its match info is set). */
    fun isSportsLive(): Boolean = newsRoomInfo?.matchInfo != null

    private fun isAutoPlay(): Boolean = (params as? PlayRequest)?.autoPlay ?: true

    /** Opens the stream of the params; it starts once prepared when the request plays by itself. */
    fun preparePlay() {
        val player = mediaPlayer ?: return
        val ctx = context ?: return
        val asset = createAsset(params) ?: return
        val videoInfo = TVKPlayerVideoInfo(asset)
        videoInfo.setPlayType(1)
        val definition = (params as? PlayRequest)?.definitionKey
        if (!definition.isNullOrEmpty()) {
            videoInfo.setDefinition(definition)
        }
        statusListener?.onStart()
        player.openMediaPlayer(ctx, TVKUserInfo(), videoInfo)
    }

    /** Plays after the auth flow has been told it starts. */
    fun startAuthPlay() {
        authStart?.invoke()
        preparePlay()
    }

    private fun createAsset(params: PlayerParams?): TVKAssetBase? {
        params ?: return null
        val pid = (params as? PlayRequest)?.pid?.takeIf { it.isNotEmpty() } ?: params.programId
        val vid = (params as? PlayRequest)?.videoId?.takeIf { it.isNotEmpty() } ?: params.vid
        return when {
            !vid.isNullOrEmpty() -> TVKAssetFactory.createLiveSidAsset(vid, pid ?: "")
            !pid.isNullOrEmpty() -> TVKAssetFactory.createLivePidAsset(pid, "")
            !params.url.isNullOrEmpty() -> TVKUrlAsset(params.url)
            else -> null
        }
    }

    private fun startPlaying() {
        val player = mediaPlayer ?: return
        player.start()
        changeState(PlayerState.PLAYING)
        statusListener?.onPlayStart()
        mainHandler.removeCallbacks(positionTicker)
        mainHandler.postDelayed(positionTicker, 1000L)
    }

    fun pausePlay() {
        val player = mediaPlayer ?: return
        player.pause()
        mainHandler.removeCallbacks(positionTicker)
        changeState(PlayerState.PAUSE)
        statusListener?.onPause()
    }

    fun resumePlay() {
        if (mediaPlayer == null || state != PlayerState.PAUSE) {
            return
        }
        startPlaying()
        statusListener?.onResume()
    }

    fun stopPlay() {
        val player = mediaPlayer ?: return
        player.stop()
        mainHandler.removeCallbacks(positionTicker)
        changeState(PlayerState.IDLE)
        statusListener?.onStop()
        authStop?.invoke()
    }

    fun mutePlay(mute: Boolean) {
        muted = mute
        mediaPlayer?.setOutputMute(mute)
    }

    fun seekTo(positionMs: Long) {
        val player = mediaPlayer ?: return
        statusListener?.onSeek(positionMs)
        player.seekTo(positionMs.toInt())
    }

    /**
     * Moves a live stream with look-back to the time (milliseconds since the epoch): the player
     * seeks within the look-back window, which starts at the stream info's look-back start.
     */
    fun seekForLive(timeMs: Long) {
        val player = mediaPlayer ?: return
        val startSec = player.curNetVideoInfo?.playBackStartSec ?: return
        seekTo((timeMs - startSec * 1000L).coerceAtLeast(0L))
    }

    /**
     * Switches to the definition the params name; the listener hears when it has switched. With an
     * auth handler the definition is authorised first, and the switch happens only when the handler
     * answers with it.
     */
    fun switchResolution(params: PlayerParams?, listener: PlayerStatusListener?) {
        val key = (params as? PlayRequest)?.definitionKey
        if (key.isNullOrEmpty()) {
            return
        }
        this.params = params
        val callback = SwitchResolutionCallback(key, this, listener)
        authDefinitionHandler?.invoke(key, callback) ?: callback.invoke(key)
    }

    /** Asked to authorise a definition before a switch; it calls back with the definition allowed. */
    fun setAuthDefinitionHandler(handler: ((String, (String) -> Unit) -> Unit)?) {
        authDefinitionHandler = handler
    }

    fun isCompleted(): Boolean = state == PlayerState.PLAY_COMPLETED

    fun getCurrentState(): PlayerState = state

    fun setOnStateChanged(listener: ((PlayerState) -> Unit)?) {
        stateListener = listener
    }

    fun setPositionListener(listener: ((Long) -> Unit)?) {
        positionListener = listener
    }

    fun setOnAuthCallbacks(onStart: () -> Unit, onStop: () -> Unit) {
        authStart = onStart
        authStop = onStop
    }

    /** Told when the player view's surface is made (with whether it is the first) and destroyed. */
    fun setSurfaceStateCallback(onCreated: (ITVKMediaPlayer, View, Boolean) -> Unit, onDestroyed: (ITVKMediaPlayer) -> Unit) {
        surfaceCreated = onCreated
        surfaceDestroyed = onDestroyed
    }

    fun setOnAdClickedListener(listener: ITVKMediaPlayer.OnAdClickedListener) {
        adClickedListener = listener
        mediaPlayer?.setOnAdClickedListener(listener)
    }

    fun setOnPreAdListener(listener: ITVKMediaPlayer.OnPreAdListener) {
        preAdListener = listener
    }

    fun skipAd() {
        mediaPlayer?.skipAd()
    }

    fun isPlayingAD(): Boolean = playingAd

    /** Drops the player view from its container, keeping the player. */
    fun clearPlayer() {
        val view = videoView ?: return
        (view.parent as? ViewGroup)?.removeView(view)
    }

    /** Back to the state of a player that has opened nothing. */
    fun resetPlayerState() {
        mainHandler.removeCallbacks(positionTicker)
        playingAd = false
        changeState(PlayerState.IDLE)
    }

    fun updateOuterContainer(container: ViewGroup?) {
        outerContainer = container
    }

    override fun updateVideoViewContainer(container: FrameLayout?) {
        val view = videoView
        if (view != null && container != null && view.parent !== container) {
            (view.parent as? ViewGroup)?.removeView(view)
            container.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        videoContainer = container
    }

    override fun setVideoScaleListener(listener: VideoScaleListener?) {
        videoScaleListener = listener
    }

    override fun setPortraitVideoFillMode(mode: Int) {
        portraitFillMode = mode
        mediaPlayer?.setXYaxis(mode)
    }

    override fun isPlaying(): Boolean = mediaPlayer?.isPlaying ?: false

    override fun isPaused(): Boolean = mediaPlayer?.isPaused ?: false

    override fun getVideoDurationMs(): Long = mediaPlayer?.duration ?: 0L

    override fun getCurrentPositionMs(): Long = mediaPlayer?.currentPosition ?: 0L

    override fun unInit() {
        mainHandler.removeCallbacks(positionTicker)
        mediaPlayer?.let {
            it.stop()
            it.release()
            statusListener?.onRelease()
        }
        mediaPlayer = null
        videoView?.removeViewCallback(surfaceCallback)
        clearPlayer()
        videoView = null
        videoContainer = null
        outerContainer = null
        playingAd = false
        surfaceMade = false
        state = PlayerState.IDLE
    }

    private fun changeState(newState: PlayerState) {
        if (state == newState) {
            return
        }
        state = newState
        statusListener?.onStateChanged(newState.ordinal)
        stateListener?.invoke(newState)
    }

    companion object {
        /** The media player of the service, null before init or after release. */
        @JvmStatic
        fun getMediaPlayer(service: TVKPlayerService?): ITVKMediaPlayer? = service?.mediaPlayer
    }
}
