/*
 * Moves a video player view from a bound VideoPlayerHolder onto the PlayController host and
 * resumes playback there. bindVideoHolder should run first: it stores the holder and creates a
 * fresh SeamlessBlackFix, which attachVideo later watches and resumeSeamless checks after playback
 * restarts. attachVideo rebuilds the host's view when the holder's view is not a ready
 * TVKPlayerVideoView, and otherwise only relayouts it. resumeAfterClone uses a lazily read remote
 * switch to decide whether to wait for the player view's clone to resume first.
 */
package com.tencent.news.video.behavior

import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.extension.isTrue
import com.tencent.news.video.PlayController
import com.tencent.news.video.VideoViewLayouts
import com.tencent.news.video.api.VideoPlayerHolder
import com.tencent.qqlive.tvkplayer.view.TVKPlayerVideoView

/**
 * 视频播放器的挂载与切换链路
 * - 承接 PlayController 中关于视频播放器 attach/detach 的行为
 */
class PlayerAttachBehavior @JvmOverloads constructor(
    private val playerHost: PlayController,
    logContext: String = ""
) {
    private var videoHolder: VideoPlayerHolder? = null
    private var blackFix: SeamlessBlackFix? = null
    /**
     * The switch is read once on first use, so later changes affect only new instances.
     */
    private val seamlessResume by lazy { RDConfig.getSwitch("enable_quick_seamless_resume", false) }

    /**
     * 是否开启快速无缝续播（远程开关），续播的页面据此决定怎样接手播放器
     */
    val isSeamlessResume: Boolean
        get() = seamlessResume

    fun bindVideoHolder(holder: VideoPlayerHolder?) {
        videoHolder = holder
        // Each bind replaces the previous fix with a new one, even when holder is null.
        blackFix = SeamlessBlackFix.createFix()
    }

    /**
     * Drops the black-screen watch left from the holder bound before.
     */
    fun resetState() {
        blackFix?.reset()
    }

    @JvmOverloads
    fun attachVideo(
        resetImg: Boolean = false,
        keepVisibility: Boolean = false,
        holder: VideoPlayerHolder? = null
    ): Boolean {
        // An explicit holder takes priority over the bound one. With neither, nothing is attached
        // and false is returned.
        val useHolder = holder ?: videoHolder ?: return false
        val videoView = useHolder.getVideoView()
        val tNVideoView = videoView as? TVKPlayerVideoView
        val hasSurface = tNVideoView?.isSurfaceReady().isTrue
        // A full detach and reattach happens when the view is not a TVK view, a reset is
        // requested, or the surface is not ready. For example, resetImg=false with a ready surface
        // takes the cheaper relayout branch instead.
        if (tNVideoView == null || resetImg || !hasSurface) {
            playerHost.detachPlayerView()
            playerHost.getVideoUi().refreshState(
                false,
                keepVisibility
            )
            playerHost.attachPlayerView()
            tNVideoView?.let {
                val width = it.fixedWidth
                val height = it.fixedHeight
                // The old view's fixed size is copied onto the newly attached view only when both
                // dimensions are positive.
                if (height > 0 && width > 0) {
                    (playerHost.getVideoUi()?.getCurrentVideoView() as? TVKPlayerVideoView)?.setFixedSize(width, height)
                }
            }
        } else {
            // 视频还在, 就只是改布局
            playerHost.getVideoUi().onAttachPlayerView(tNVideoView)
            VideoViewLayouts.postRequestLayout(tNVideoView)
        }
        playerHost.getVideoUi().getPlayerView()?.apply { adjustXYaxis() }
        playerHost.getVideoUi().setUiData(useHolder.getVideoViewListener())
        blackFix?.watch(playerHost)
        return true
    }

    @JvmOverloads
    fun detachPlayer(alwaysDetach: Boolean = true): Boolean {
        val useHolder = videoHolder ?: return false
        val player = useHolder.getPlayer()
        // The result reports only whether the holder had a player, not whether attaching
        // succeeded.
        playerHost.attachPlayerWithCheck(player, alwaysDetach)
        return player != null
    }

    @JvmOverloads
    fun resumeSeamless(alwaysResume: Boolean = true): Boolean {
        videoHolder ?: return false
        // Only a stopped player is resumed. Otherwise nothing is done, but true is still returned
        // because a holder is bound.
        if (playerHost.isInStoppedState()) {
            playerHost.continuePlay2(alwaysResume)
            // 播放视频后, 检测下是否黑屏
            blackFix?.runPlayCheck()
        }
        return true
    }

    /**
     * 开启快速无缝续播时, 等克隆播放器恢复后再续播
     */
    @JvmOverloads
    fun resumeAfterClone(alwaysResume: Boolean = true) {
        val playerView = playerHost.getPlayerView()
        // With no player view, or with the switch off, resume runs immediately.
        if (playerView != null && seamlessResume) {
            playerView.waitResumeCloneVideo {
                resumeSeamless(alwaysResume)
            }
        } else {
            resumeSeamless(alwaysResume)
        }
    }
}
