package com.tencent.news.kkvideo

import android.content.Context
import android.view.View
import android.view.KeyEvent
import com.tencent.news.kkvideo.playlogic.DurationResolver
import com.tencent.news.kkvideo.player.DarkDetailEnterListener
import com.tencent.news.kkvideo.player.DarkDetailExitListener
import com.tencent.news.kkvideo.player.PlayerController
import com.tencent.news.kkvideo.player.PlayerKeyHandler
import com.tencent.news.kkvideo.videotab.VideoTabPlayer
import com.tencent.news.model.pojo.Item
import com.tencent.news.share.SnapshotProvider
import com.tencent.news.video.playlogic.VideoPlayLogic
import com.tencent.news.video.playlogic.PlayLogicCallback
import com.tencent.news.video.playlogic.behavior.BehaviorStateListener
import com.tencent.news.video.playlogic.behavior.PlayerBindListener
import com.tencent.news.video.playlogic.behavior.VideoViewBehavior
import com.tencent.news.video.videoprogress.PlayProgressListener
import com.tencent.news.qnplayer.ui.VideoUiController

/**
 * 播放器的接口
 */
interface VideoPlayer: PlayerBindListener, VideoViewBehavior, BehaviorStateListener, SnapshotProvider, DurationResolver,
    DarkDetailEnterListener, DarkDetailExitListener {
    /**
     * Implementations gather player binding, view, state, snapshot and duration roles under one
     * type.
     */
    fun stopPlayVideo()

    fun setProgressListener(playProgressListener: PlayProgressListener?)

    val vid: String

    /**
     * Writable status; playerStatus1 is a separate read-only value.
     */
    var playerStatus: Int

    /** Puts the player into a view state (3001 the page, 3002 full screen). */
    fun setPlayerSetting(setting: Int)

    val currentItem: Item?

    fun setCurrentItem(curItem: Item?)

    /**
     * Named apart from the read-only vid property so the setter does not clash with it.
     */
    fun setVid2(vid: String)

    val isFullScreen: Boolean

    fun pauseVideo2()

    /**
     * Whether the page may start or resume playback; resumePlay honours it.
     */
    fun setCanPlay(canPlay: Boolean)

    fun resumePlay()

    /**
     * Marks the next resume as one the user asked for.
     */
    fun setUserResumed(userResumed: Boolean)

    fun startPlay(hasNetCheck: Boolean)

    fun setCommunicator(videoTabPlayer: VideoTabPlayer?)

    val playController: PlayLogicCallback?

    fun setKeyHandler(keyHandler: PlayerKeyHandler?)

    /**
     * Adds a listener, while setProgressListener replaces the single one.
     */
    fun addProgressListener(playProgressListener: PlayProgressListener?)

    fun removeProgressListener(playProgressListener: PlayProgressListener?)

    fun setPlayerController(playerController: PlayerController?)

    fun setRotationEnabled(enabled: Boolean)

    val isBuffering: Boolean

    val isInitialized: Boolean

    val isPaused: Boolean

    /**
     * release, resetPlayer and onDestroy are separate calls; callers pick the one matching the
     * lifecycle step.
     */
    fun release()

    val videoUiController: VideoUiController?

    fun resetPlayer()

    fun setMuted(isMute: Boolean)

    val isReady: Boolean

    fun setLandscape(isLandScape: Boolean)

    val isPlaying: Boolean

    val isSeekable: Boolean

    val context: Context

    fun onBackPressed()

    fun getPlayLogic(): VideoPlayLogic

    /**
     * Whether the page player has a play logic bound to it.
     */
    fun isPageLogicReady(): Boolean

    /**
     * Puts the video view at the source item's place (x, width, y) before a mode change animates it.
     */
    fun initVideoLayout(x: Int, width: Int, y: Int)

    /**
     * Key handlers return true when the event was consumed.
     */
    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean

    fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean

    fun onKeyLongPress(keyCode: Int, event: KeyEvent?): Boolean

    /**
     * Whether the player is in use (playing, paused, showing an ad or showing its video view); the
     * page hands it keys only then.
     */
    fun isPlayerActive(): Boolean

    /**
     * Fallback key handling while a video plays; true when the event was consumed.
     */
    fun handleKeyDown(keyCode: Int, event: KeyEvent?): Boolean

    fun handleKeyUp(keyCode: Int, event: KeyEvent?): Boolean

    val playerStatus1: Int

    val playTimeout: Int

    val isAdShowing: Boolean

    /**
     * Separate from setVideoTabPlayer so implementations can do extra wiring on attach.
     */
    fun applyItemConfig(videoTabPlayer: VideoTabPlayer?)

    fun resume()

    fun setPlayLogic(playLogic: VideoPlayLogic?)

    fun onVolumeKey(keyCode: Int, event: KeyEvent?): Boolean

    fun onPause()

    fun onResume()

    fun setVolume(volume: Int)

    fun onDestroy()

    fun onStop()

    /**
     * The channel pager around the video page came to rest.
     */
    fun onScrollIdle()

    fun hideSecondVideoView()

    fun setVideoTranslationX(translationX: Int)

    fun isStateIdle(): Boolean

    fun autoPlayIfNeeded()

    fun setAutoPlay(autoPlay: Boolean)

    fun resumePlayLogic()

    fun resetForNewVideo()

    fun onPlaybackPaused()

    fun resumeAfterPrepare()

    fun syncPlayState()

    fun pause()

    fun onPlayComplete()

    /**
     * The view of the list item the player plays in; null when it has none.
     */
    fun getPlayerView(): View?
}
