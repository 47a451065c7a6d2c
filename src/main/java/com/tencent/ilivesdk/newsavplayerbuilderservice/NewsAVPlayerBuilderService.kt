/*
 * Adapts a lazily created TVKPlayerService to the NewsVideoPlayer, VideoEventHandler and
 * LivePlayer contracts. Most playback, ad and auth calls are forwarded through a safe cast, so
 * they do nothing until obtainPlayerService has created the service. setParams is the per-stream
 * entry point: it adjusts container visibility, resets the multi-play controller, builds a parent
 * PlayRequest for type-zero params, starts auth and notifies param listeners. Definition data
 * arrives in onNetVideoInfo, is cached as a TvkDefinitionList and is handed to one-shot and
 * persistent listeners. unInit releases the service and the multi-play controller and clears
 * cached room, video, position and timer state.
 */
package com.tencent.ilivesdk.newsavplayerbuilderservice

import android.content.Context
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.tencent.falco.base.libapi.hostproxy.ProxyHost
import com.tencent.falco.base.libapi.log.Logger2
import com.tencent.ilive.base.model.ModelUtils
import com.tencent.ilive.base.model.NewsRoomInfoData
import com.tencent.ilive.base.model.NewsRoomInfoHelper
import com.tencent.ilive.base.utils.LiveLogger
import com.tencent.ilivesdk.avplayerbuilderservice.BuilderAccessTag
import com.tencent.ilivesdk.avplayerservice_interface.AvPlayerService
import com.tencent.ilivesdk.avplayerservice_interface.PlayerParams
import com.tencent.ilivesdk.avplayerservice_interface.PlayerStatusListener
import com.tencent.ilivesdk.newsavplayerbuilderservice_interface.KeyHandler
import com.tencent.ilivesdk.newsavplayerbuilderservice_interface.MultiPlayResult
import com.tencent.ilivesdk.newsavplayerbuilderservice_interface.NewsVideoPlayer
import com.tencent.ilivesdk.newsavplayerbuilderservice_interface.PlayRequest
import com.tencent.ilivesdk.newsavplayerbuilderservice_interface.PlayerOverlay
import com.tencent.ilivesdk.newsavplayerbuilderservice_interface.PlayerState
import com.tencent.ilivesdk.newsavplayerbuilderservice_interface.VideoEventHandler
import com.tencent.ilivesdk.newsavplayerbuilderservice_interface.isRlvStreamInvalid
import com.tencent.news.ads.api.AdStreamController
import com.tencent.news.ads.api.AdTimeRecord
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.qnplayer.tvk.definition.TvkDefinitionList
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.service.TvkPlayerService
import com.tencent.news.task.TimerTaskManager
import com.tencent.news.utils.livebridge.LivePlayer
import com.tencent.news.utils.platform.ScreenUtils
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.news.video.LiveDefinitionStore
import com.tencent.news.video.auth.VideoAuthController
import com.tencent.paysdk.api.PayContext
import com.tencent.news.video.auth.VideoAuthFactory
import com.tencent.qqlive.tvkplayer.api.ITVKMediaPlayer
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.min

class NewsAVPlayerBuilderService(proxy: ProxyHost) : BuilderAccessTag(), NewsVideoPlayer, VideoEventHandler, LivePlayer {
    /**
     * Elapsed-realtime anchor of the last reported sample in reportPlayDuration; zero or less
     * means no anchor has been taken yet.
     */
    private var durationAnchorMs = 0L
    /**
     * Set by setParams from a PlayRequest's localFlag, which is consumed there. While true, play
     * rejects joining multi-play.
     */
    private var isWatchLocked = false
    private var netVideoInfo: TVKNetVideoInfo? = null
    /**
     * Definition list built by the latest onNetVideoInfo. It is null before the first one and
     * after unInit, and setOnDefinitionListener answers from it at once when present.
     */
    private var netVideoInfoData: TvkDefinitionList? = null
    /**
     * Copy built by setParams for type-zero params and exposed as parentPlayer. Only
     * clearParentPlayer nulls it; unInit leaves it.
     */
    private var playParams: PlayerParams? = null
    /**
     * Single error-code listener. playerAdapter feeds it error codes, pausePlay sends it 0 and
     * resumePlay sends it 1.
     */
    private var playStateCallback: ((Int) -> Unit)? = null
    /**
     * Seeded by setStartPosition, raised by one on each positionTicker run, and reset to 0 by
     * unInit.
     */
    private var positionMs = 0L
    private var roomInfoData: NewsRoomInfoData? = null
    private var castHandler: KeyHandler? = null
    /**
     * Created by createTVKPlayer and reused by obtainPlayerService until unInit nulls it.
     */
    private var playerService: AvPlayerService? = null
    private var viewContainer: ViewGroup? = null
    private val hostProxy = proxy

    /**
     * Entries are nullable, so every invocation goes through a safe call.
     */
    private val pendingNetInfoCallbacks = CopyOnWriteArrayList<((TvkDefinitionList) -> Unit)?>() // 等待清晰度信息返回后只回调一次的列表
    /**
     * Persistent definition listeners, invoked on every onNetVideoInfo. This list is never cleared
     * here, not even by unInit.
     */
    private val netInfoCallbacks = CopyOnWriteArrayList<((TvkDefinitionList) -> Unit)?>()
    /**
     * Fed by the position listener that setParams installs on the service. setOnBufferProgress
     * adds with addIfAbsent, so the same lambda is not added twice.
     */
    private val positionCallbacks = CopyOnWriteArrayList<((Long) -> Unit)?>()
    /**
     * Each entry is called with the new params at the end of every non-null setParams.
     */
    private val paramsCallbacks = CopyOnWriteArrayList<((PlayerParams) -> Unit)>()

    /**
     * Holds the id given to setVideoId; currentUrl reads it back.
     */
    private val videoConfig = LiveDefinitionStore
    /**
     * Id of the scheduled positionTicker task. It stays empty until startPositionTimer first
     * schedules one, and stopTimer cancels it without clearing it.
     */
    private var timerTaskId = ""
    /**
     * Adds one per run; startPositionTimer schedules it with a 1000 ms delay and a 1000 ms period.
     */
    private val positionTicker = Runnable {
        positionMs += 1
    }
    private val multiPlayController = MultiPlayController()
    private val sessionState = PlaybackStateHolder()

    /**
     * Looks up the default VideoAuthFactory once and creates the "live" controller. The value is
     * null when no factory is registered, and then every auth call below is skipped.
     */
    override val authInfo: VideoAuthController? by lazy {
        Services.get(VideoAuthFactory::class.java, "_default_impl_", null)?.createController("live")
    }

    private val authController: VideoAuthController?
        get() = authInfo

    /**
     * Looked up again on each access instead of being cached.
     */
    override val newsService: TvkPlayerService?
        get() = Services.get(TvkPlayerService::class.java, "_default_impl_", null)

    /**
     * Given to each new TVKPlayerService by createTVKPlayer; only errors are passed on, to
     * playStateCallback.
     */
    private val playerAdapter = object : PlayerEventAdapter() {
        override fun onError(errorCode: Int, message: String?) {
            playStateCallback?.invoke(errorCode)
        }
    }

    /**
     * True only when room info is set, it is a pic-text live and isReady holds.
     */
    override val isFullScreen: Boolean
        get() {
            return roomInfoData?.let {
                NewsRoomInfoHelper.isPicTextLive(it) && isReady
            } ?: false
        }

    override val overlay: PlayerOverlay
        get() = multiPlayController

    override val adToggle: PlaybackStateHolder
        get() = sessionState

    /**
     * Wires the multi-play controller to the given layout and back to this service before any
     * params arrive.
     */
    override fun init(context: Context?, layout: FrameLayout?) {
        super.init(context, layout)
        multiPlayController.onDetach(context)
        multiPlayController.setContainerView(layout)
        multiPlayController.setBuilderService(this)
    }

    override fun onCreate(context: Context?) {
        super.onCreate(context)
        multiPlayController.onAttach(context)
    }

    override fun onDestroy() {
        super.onDestroy()
        multiPlayController.onDestroy()
    }

    /**
     * Pending callbacks run once and are cleared before the persistent list runs. A listener
     * registered in both lists is therefore called twice for the first info.
     */
    override fun onNetVideoInfo(info: TVKNetVideoInfo) {
        super<VideoEventHandler>.onNetVideoInfo(info)
        netVideoInfo = info
        authController?.onNetVideoInfo(info)
        // A PlayRequest marked sport gets an empty default definition key; anything else,
        // including non-PlayRequest params or no params, gets "fhd".
        val def = if ((params as? PlayRequest)?.sport == true) "" else "fhd"
        val data = TvkDefinitionList(info, def)
        netVideoInfoData = data
        pendingNetInfoCallbacks.forEach { it?.invoke(data) }
        pendingNetInfoCallbacks.clear()
        netInfoCallbacks.forEach { it?.invoke(data) }
    }

    override fun onInfo(i1: Int, o: Any?) {
        super<VideoEventHandler>.onInfo(i1, o)
        authController?.onInfo(i1, o)
    }

    override fun onPermissionTimeout() {
        super<VideoEventHandler>.onPermissionTimeout()
        authController?.onPermissionTimeout()
    }

    /**
     * Pauses both the main service and the multi-play views, then reports 0 to the error-code
     * listener.
     */
    override fun pausePlay() {
        (playerService as? TVKPlayerService)?.pausePlay()
        multiPlayController.pausePlay()
        playStateCallback?.invoke(0)
    }

    /**
     * Also tells the auth controller that the video started, which is all startPlay does.
     */
    fun preparePlay() {
        (playerService as? TVKPlayerService)?.preparePlay()
        authController?.onVideoStart()
    }

    /**
     * Mirrors pausePlay, reporting 1 to the error-code listener.
     */
    override fun resumePlay() {
        (playerService as? TVKPlayerService)?.resumePlay()
        multiPlayController.resumePlay()
        playStateCallback?.invoke(1)
    }

    override fun attachTo(container: ViewGroup) {
        viewContainer = container
        multiPlayController.setPlayerContainer(container)
    }

    override fun clearPlayer() {
        (playerService as? TVKPlayerService)?.clearPlayer()
    }

    override fun startPlay() {
        preparePlay()
    }

    override fun stopPlay() {
        (playerService as? TVKPlayerService)?.stopPlay()
    }

    override fun mutePlay(mute: Boolean) {
        (playerService as? TVKPlayerService)?.mutePlay(mute)
    }

    /**
     * The Int position is widened to Long for the service.
     */
    override fun seekTo(positionMs: Int) {
        (playerService as? TVKPlayerService)?.seekTo(positionMs.toLong())
    }

    override fun seekForLive(timeMs: Long) {
        (playerService as? TVKPlayerService)?.seekForLive(timeMs)
    }

    /**
     * False while no TVKPlayerService exists.
     */
    override fun isCompleted(): Boolean = (playerService as? TVKPlayerService)?.isCompleted() ?: false

    /** A login change may lift the video's lock, so the auth state is asked again. */
    override fun onLoginEvent(eventType: Int, msg: String?) {
        authController?.refresh()
    }

    override val currentPosition: Long
        get() = positionMs

    /** The playback ticks counted by positionTicker: they grow only while the video advances. */
    override fun getRenderFrameCount(): Long = positionMs

    /**
     * Empty string when no video id has been set.
     */
    override val currentUrl: String
        get() = videoConfig.text ?: ""

    /**
     * Read from the service, so it is null before createTVKPlayer. isReady, isBuffering and
     * startAuthPlay all depend on it.
     */
    override val params: PlayerParams?
        get() = (playerService as? TVKPlayerService)?.getParams()

    override val parentPlayer: PlayerParams?
        get() = playParams

    /**
     * Reading this getter has a side effect: it may record a play-duration sample through
     * reportPlayDuration.
     */
    override val position: Long
        get() {
            reportPlayDuration()
            return currentPositionMs
        }

    /**
     * Checks run in order and the first failing one returns ILLEGAL, in most cases with a toast.
     * Only when all pass is the request forwarded to the multi-play controller.
     */
    override fun play(
        params: PlayRequest?
    ): MultiPlayResult {
        val liveService = playerService as? TVKPlayerService
        // A PlayRequest with adEnabled set is rejected; null params pass this check.
        val isAd = (params as? PlayRequest)?.adEnabled
        if (isAd == true) {
            // 竖屏直播不开启多屏模式
            Logger2.log("lifecycle", "竖屏直播无法开启多屏模式")
            ToastHelper2.getInstance().showDefault("竖屏直播无法开启多屏模式")
            return MultiPlayResult.ILLEGAL
        }

        if (isLocked) {
            // 试看中不开启多屏模式
            Logger2.log("lifecycle", "试看中无法开启多屏模式")
            ToastHelper2.getInstance().showDefault("试看中无法开启多屏模式")
            return MultiPlayResult.ILLEGAL
        }

        if (isVipRestricted()) {
            // 会员用户可开启多屏模式
            Logger2.log("lifecycle", "会员用户可开启多屏模式")
            ToastHelper2.getInstance().showDefault("会员用户可开启多屏模式")
            return MultiPlayResult.ILLEGAL
        }

        if (isPlayingAD) {
            // 广告期间不开启多屏模式
            Logger2.log("lifecycle", "广告期间无法开启多屏模式")
            ToastHelper2.getInstance().showDefault("广告期间无法开启多屏模式")
            return MultiPlayResult.ILLEGAL
        }

        if (isWatchLocked) {
            // 观看集锦期间不开启多屏模式
            Logger2.log("lifecycle", "观看集锦期间无法开启多屏模式")
            ToastHelper2.getInstance().showDefault("观看集锦期间无法开启多屏模式")
            return MultiPlayResult.ILLEGAL
        }

        // Sports live may add a view only if the multi-play overlay is already showing or the main
        // player is PLAYING or PAUSE. For example, PREPARED with no overlay returns ILLEGAL, with
        // no toast.
        if (liveService?.isSportsLive() == true && !multiPlayController.isShowing() && (liveService.getCurrentState() != PlayerState.PLAYING && liveService.getCurrentState() != PlayerState.PAUSE)) {
            // 体育直播还没有播放或暂停时不能加多屏
            Logger2.log("lifecycle", "体育直播没有播放起来的时候不能加多屏，因为可能会有鉴权")
            return MultiPlayResult.ILLEGAL
        }

        // The controller's result is returned unchanged; apply only adds feedback. IGNORE and any
        // unlisted value stay silent.
        return multiPlayController.applyToJoinMultiPlay(params).apply {
            when (this) {
                MultiPlayResult.IGNORE -> Unit
                MultiPlayResult.OVER_FLOW -> ToastHelper2.getInstance().showDefault("最多可添加4个机位")
                MultiPlayResult.REPEAT -> Logger2.log("lifecycle", "repeat add sub play")
                MultiPlayResult.SUCCESS -> ToastHelper2.getInstance().showDefault("已添加至多屏观看")
                else -> Unit
            }
        }
    }

    override val isReady: Boolean
        get() {
            val p = params ?: return true
            return (p as? PlayRequest)?.let { isRlvStreamInvalid(it) } == true
        }

    /**
     * The service is released before its reference is nulled, and the timer is stopped after
     * positionMs is reset. Persistent definition, position and param listeners, the key handler
     * and playParams are kept.
     */
    override fun unInit() {
        super.unInit()
        Logger2.log("lifecycle", "player service: tvk player release")
        playerService?.unInit()
        multiPlayController.release()
        viewContainer = null
        videoContainer = null
        sessionState.reset()

        pendingNetInfoCallbacks.clear()
        netVideoInfoData = null
        playerService = null
        roomInfoData = null
        netVideoInfo = null
        positionMs = 0L
        playStateCallback = null
        stopTimer()
        videoScaleListener = null
    }

    /**
     * A TVKPlayerService reports its own state. Any other player is mapped from isPlaying and
     * isPaused only, so that branch never yields PREPARED.
     */
    override val playerState: PlayerState
        get() = when (val s1 = currentPlayer) {
            null -> PlayerState.IDLE
            is TVKPlayerService -> s1.getCurrentState()
            else -> when {
                s1.isPlaying -> PlayerState.PLAYING
                s1.isPaused -> PlayerState.PAUSE
                else -> PlayerState.IDLE
            }
        }

    override val isPrepared: Boolean
        get() = playerState == PlayerState.PREPARED

    override val isPaused: Boolean
        get() = currentPlayer?.isPaused ?: false

    /**
     * Creates the service on first use. Otherwise it re-points the existing one at the current
     * containers, resets its state and reapplies the scale listener.
     */
    override fun obtainPlayerService(params: PlayerParams?): AvPlayerService {
        var tvkPlayer: AvPlayerService? = playerService
        if (tvkPlayer == null) {
            tvkPlayer = createTVKPlayer()
        } else {
            Logger2.log("lifecycle", "player service: reuse tvk service")
            tvkPlayer.updateVideoViewContainer(videoContainer)
            (playerService as? TVKPlayerService)?.updateOuterContainer(viewContainer)
            (playerService as? TVKPlayerService)?.resetPlayerState()
            tvkPlayer.setVideoScaleListener(videoScaleListener)
        }
        return tvkPlayer
    }

    override fun setPortraitVideoFillMode(mode: Int) {
        playerService?.setPortraitVideoFillMode(mode)
    }

    override fun purchaseVideo(payContext: PayContext, roomId: String) {
        authController?.showPayPanel()
    }


    override fun onAuthStart() {
        authController?.onAuthStart()
    }

    override fun onAuthStop() {
        authController?.onAuthStop()
    }

    override fun onAuthReset() {
        authController?.onAuthReset()
    }

    override fun setOnVideoViewCreated(l1: (ITVKMediaPlayer, View, Boolean) -> Unit, l2: (ITVKMediaPlayer) -> Unit) {
        (playerService as? TVKPlayerService)?.setSurfaceStateCallback(l1, l2)
    }


    override fun setOnAdClickedListener(listener: ITVKMediaPlayer.OnAdClickedListener) {
        (playerService as? TVKPlayerService)?.setOnAdClickedListener(listener)
    }

    override fun setOnPreAdListener(listener: ITVKMediaPlayer.OnPreAdListener) {
        (playerService as? TVKPlayerService)?.setOnPreAdListener(listener)
    }

    override fun skipAd() {
        (playerService as? TVKPlayerService)?.skipAd()
    }

    /**
     * Hides the video container first; the wrapper in setOnStateChanged shows it again on PLAYING.
     * Returns early when isReady holds or the key handler claims the params.
     */
    override fun startAuthPlay() {
        videoContainer.visibility = View.INVISIBLE
        if (isReady) {
            LiveLogger.logInfo("【无法播放】无可播放视频：$roomInfoData")
            Logger2.log("lifecycle", "No video to play.")
            return
        }
        if (keyHandler?.attachPlayer(params) == true) {
            LiveLogger.logInfo("【无法播放】干预拦截：$roomInfoData")
            Logger2.log("lifecycle", "target is casting, skip auth play.")
            return
        }
        (playerService as? TVKPlayerService)?.startAuthPlay()
    }

    override fun switchResolution(params: PlayerParams?, listener: PlayerStatusListener?) {
        (playerService as? TVKPlayerService)?.switchResolution(params, listener)
    }

    /**
     * Null params are ignored entirely, leaving the previous session untouched.
     */
    override fun setParams(p: PlayerParams?) {
        if (p == null) {
            return
        }

        // localFlag is reset on the object, so passing the same request again leaves isWatchLocked
        // false.
        isWatchLocked = if (p is PlayRequest && p.localFlag) {
            p.localFlag = false
            true
        } else {
            false
        }

        // Cached video info survives only while playing; otherwise it is dropped and videoInfo
        // returns null until the next onNetVideoInfo.
        if (!isPlaying()) {
            netVideoInfo = null
        }

        videoContainer.visibility = if (isReady) View.GONE else View.VISIBLE
        // A zero offset is replaced with topPadding. For example, a 72 px status bar plus a 132 px
        // title bar gives 204.
        if (p.offsetY == 0) {
            p.offsetY = topPadding
        }

        // The multi-play state is reset before the new params reach the base class and the
        // service.
        multiPlayController.resetAndNotify()

        super.setParams(p)
        (playerService as? TVKPlayerService)?.setParams(p)

        // For type-zero params, a fresh PlayRequest is kept as parentPlayer. Fields missing from
        // non-PlayRequest params fall back to empty strings, false or a null cover.
        if (ModelUtils.isTypeZero(p)) {
            val newPlayParams = PlayRequest()
            newPlayParams.streamId = p.streamId
            newPlayParams.vid = p.vid
            newPlayParams.level = p.level

            val oldParams = p as? PlayRequest
            newPlayParams.cover = oldParams?.cover
            newPlayParams.pid = oldParams?.pid ?: ""
            newPlayParams.adEnabled = oldParams?.adEnabled ?: false
            newPlayParams.definitionKey = oldParams?.definitionKey ?: ""
            newPlayParams.videoId = oldParams?.videoId ?: ""
            newPlayParams.definitionLimit = oldParams?.definitionLimit ?: false
            newPlayParams.showControls = oldParams?.showControls ?: false
            newPlayParams.autoPlay = oldParams?.autoPlay ?: false
            playParams = newPlayParams
        }

        // Auth is restarted for every accepted params object.
        onAuthStart()

        paramsCallbacks.forEach { it.invoke(p) }

        (playerService as? TVKPlayerService)?.setPositionListener {
            positionCallbacks.forEach { cb -> cb?.invoke(it) }
        }
    }

    override fun setOnPositionChanged(listener: (Long) -> Unit) {
        positionCallbacks.remove(listener)
    }

    /**
     * A positive start position starts the one-second ticker; zero or a negative value stops it.
     */
    override fun setStartPosition(position: Long) {
        positionMs = position
        if (position > 0) {
            startPositionTimer()
        } else {
            stopTimer()
        }
    }

    override fun setOnBufferProgress(listener: (Long) -> Unit) {
        positionCallbacks.addIfAbsent(listener)
    }

    override fun setOnDefinitionChanged(listener: (TvkDefinitionList) -> Unit) {
        netInfoCallbacks.remove(listener)
    }

    override fun setOnDefinitionSwitched(listener: ((TvkDefinitionList) -> Unit)) {
        netInfoCallbacks.add(listener)
    }

    /**
     * Wraps the listener so the container becomes visible on PLAYING. The call does nothing before
     * the service exists.
     */
    override fun setOnStateChanged(listener: (PlayerState) -> Unit) {
        (playerService as? TVKPlayerService)?.setOnStateChanged {
            if (it == PlayerState.PLAYING) {
                videoContainer.visibility = View.VISIBLE
            }
            listener.invoke(it)
        }
    }

    override fun setOnErrorCode(listener: (Int) -> Unit) {
        // Replaces any earlier listener; only one is held.
        playStateCallback = listener
    }

    override fun setOnPlayerChanged(listener: (PlayerParams) -> Unit) {
        paramsCallbacks.add(listener)
    }

    override fun setRoomInfo(roomInfo: NewsRoomInfoData) {
        roomInfoData = roomInfo
        (playerService as? TVKPlayerService)?.setRoomInfo(roomInfo)
    }

    override var keyHandler: KeyHandler?
        get() = castHandler
        set(key) {
            castHandler = key
        }

    override val videoInfo: TVKNetVideoInfo?
        get() = netVideoInfo

    override fun setVideoId(videoId: String) {
        videoConfig.text = videoId
    }

    override fun setOnParamsChanged(listener: (PlayerParams) -> Unit) {
        paramsCallbacks.remove(listener)
    }

    /**
     * With cached data, the listener is called at once and not stored, and any queued one-shot
     * listeners are flushed too. Otherwise it is queued and called once on the next
     * onNetVideoInfo.
     */
    override fun setOnDefinitionListener(listener: (TvkDefinitionList) -> Unit) {
        netVideoInfoData?.let {
            listener(it)
            pendingNetInfoCallbacks.forEach { cb -> cb?.invoke(it) }
            pendingNetInfoCallbacks.clear()
            return
        }
        pendingNetInfoCallbacks.add(listener)
    }

    override fun setOnAuthCallbacks(onStart: () -> Unit, onStop: () -> Unit) {
        (playerService as? TVKPlayerService)?.setOnAuthCallbacks(onStart, onStop)
    }

    /**
     * True only for a positive id that equals the current room's id; without room info it is
     * false.
     */
    override fun canSeekTo(roomId: Long): Boolean {
        return roomId > 0 && roomInfoData?.roomInfo?.let { it.roomId == roomId } == true
    }

    /**
     * Reflects whether the auth controller has a pending auth; false without a controller.
     */
    override val isAdShowing: Boolean
        get() = authController?.hasPendingAuth() == true

    /**
     * True only when the room's liveStatus is 7 and the preview vid matches the current stream id,
     * as judged by StringUtil.isEqualNonEmpty.
     */
    override val isBuffering: Boolean
        get() = roomInfoData?.roomInfo?.let { room ->
            val targetVid = roomInfoData?.playInfo?.preview_vid
            if (room.liveStatus == 7 && StringUtil.isEqualNonEmpty(targetVid, params?.streamId)) {
                true
            } else {
                false
            }
        } ?: false

    override val isPlayingAD: Boolean
        get() = (playerService as? TVKPlayerService)?.isPlayingAD() ?: false

    override val isLocked: Boolean
        get() = if (isPlaying) {
            authController?.isAuthorized() ?: false
        } else false

    private fun isVipRestricted(): Boolean = authController?.isLoginRequired() ?: false

    override val duration: Long
        get() = playerService?.videoDurationMs ?: 0L

    /**
     * Status bar height plus the title bar dimension truncated to Int; 0 when no context is set.
     */
    override val topPadding: Int
        get() = context?.let {
            ScreenUtils.getStatusBarHeight(it) + it.resources.getDimension(ResourceIds.titleBarHeight).toInt()
        } ?: 0

    fun clearParentPlayer() {
        playParams = null
    }

    /**
     * Cancels only when a task id was ever assigned.
     */
    private fun stopTimer() {
        if (timerTaskId.isNotEmpty()) {
            TimerTaskManager.getInstance().cancel(timerTaskId)
        }
    }

    /**
     * Passed to each new service as its auth-definition handler. Without an auth controller the
     * callback is never invoked.
     */
    private fun authDefinition(definition: String, callback: (String) -> Unit) {
        authController?.requestAuth(definition, callback)
    }

    /**
     * Runs only when the remote flag is on. The first call only sets the anchor, and a clock value
     * below the anchor resets it. Samples are capped at 2000 ms; a read 700 ms after the anchor
     * reports nothing and keeps the anchor, so a read at 1200 ms reports 1200.
     */
    private fun reportPlayDuration() {
        if (!RDConfig.getBoolean("enable_use_live_play_duration", false)) {
            return
        }
        val timestamp = SystemClock.elapsedRealtime()
        if (durationAnchorMs <= 0) {
            durationAnchorMs = timestamp
        }
        if (timestamp < durationAnchorMs) {
            durationAnchorMs = timestamp
        }
        // 采样间隔，最长2秒
        val duration = min(2000L, timestamp - durationAnchorMs)
        // 不足1秒不上报
        if (duration < 1000L) {
            return
        }
        durationAnchorMs = timestamp
        // 采集stream播放时间
        AdTimeRecord("livePlay", getPageArticleId(), getLiveRoomKey(), duration).also {
            if (!AdStreamController::class.java.isInterface) {
                throw IllegalArgumentException("receiver must be interface")
            }
            // The record goes to the default AdStreamController; when none is registered, it is
            // dropped.
            Services.get(AdStreamController::class.java, "_default_impl_", null)?.addAdListener(it)
        }
    }

    /**
     * Any existing service is released first. The new one is fully configured before being stored,
     * then gets room info if known and is shared with the multi-play controller.
     */
    private fun createTVKPlayer(): AvPlayerService {
        val tvkPlayer = playerService
        tvkPlayer?.unInit()
        Logger2.log("lifecycle", "player service: create new tvk service")

        val service = TVKPlayerService()
        service.onCreate(context)
        service.setPlayerStatusListener(playerAdapter)
        service.resetPlayerState()
        service.init(context, videoContainer)
        viewContainer?.let { service.updateOuterContainer(it) }
        service.setVideoScaleListener(videoScaleListener)
        service.setVideoEventHandler(this)
        service.setAuthDefinitionHandler(::authDefinition)
        playerService = service
        roomInfoData?.let { service.setRoomInfo(it) }
        multiPlayController.setTvkPlayerService(playerService as? TVKPlayerService)
        return service
    }

    /**
     * Empty string when room info or the extra key is absent.
     */
    private fun getPageArticleId(): String {
        return roomInfoData?.let {
            it.extraInfo?.get("key_page_article_id")?.toString()
        } ?: ""
    }

    private fun getLiveRoomKey() = NewsRoomInfoHelper.getCmsid(roomInfoData)

    /**
     * Stops any earlier task first, so a single ticker runs at a time.
     */
    private fun startPositionTimer() {
        stopTimer()
        timerTaskId = TimerTaskManager.getInstance().schedule(positionTicker, 1000L, 1000L)
    }
}
