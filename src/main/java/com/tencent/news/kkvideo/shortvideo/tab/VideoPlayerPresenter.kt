/*
 * Moves video playback between two views when a status event arrives. Status 3002 shows the page's
 * TNVideoView, taken from the host's VideoViewProvider behavior, and points the PlayController's
 * UI at it. Status 3001 hides that view and hands the UI back to the wrapper's own playerView.
 * Both paths resume a paused player through SchedulerDispatch, run the matching show or hide
 * callback, and set the activity's full-screen state.
 */
package com.tencent.news.kkvideo.shortvideo.tab

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.extension.isTrue
import com.tencent.news.kkvideo.shortvideo.contract.VideoPageHost
import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.platform.ScreenUtils
import com.tencent.news.video.TNVideoView
import com.tencent.news.video.PlayController
import com.tencent.news.video.VideoPlayerWrapper
import com.tencent.news.video.ui.VideoUiManager
import rx.functions.Action0

/**
 * 处理ShortVideoPlay的视频展示
 * @param playerWrapper 视频组件
 */
class VideoPlayerPresenter(context: Context, playerWrapper: VideoPlayerWrapper, pageHost: VideoPageHost?) : ShortVideoPlayerCallbacks {
    @JvmField
    var playController: PlayController? = null
    @JvmField
    var uiManager: VideoUiManager? = null
    @JvmField
    var videoView: TNVideoView? = null
    @JvmField
    var playerView: TNVideoView? = null
    @JvmField
    var context: Context
    @JvmField
    var onShowCallback: Action0? = null
    @JvmField
    var onHideCallback: Action0? = null

    init {
        this.context = context
        playController = playerWrapper.player
        uiManager = playerWrapper.videoView
        playerView = playerWrapper.videoView.playerView
        // Null when there is no host or the host has no VideoViewProvider behavior; showPlayer
        // then passes null to setVideoViewForUi.
        videoView = pageHost?.getBehavior(VideoViewProvider::class.java)?.getVideoView()
    }

    /**
     * Any other status code is ignored.
     */
    override fun onStatusChanged(status: Int) {
        when (status) {
            3001 -> hidePlayer()
            3002 -> showPlayer()
        }
    }

    override fun setOnShowCallback(callback: Action0?) {
        onShowCallback=callback
    }

    override fun setOnHideCallback(callback: Action0?) {
        onHideCallback=callback
    }

    fun showPlayer() {
        videoView?.let { if (it.visibility != View.VISIBLE) it.visibility = View.VISIBLE }
        uiManager?.setUiAttachable(true)
        playController?.setVideoViewForUi(videoView)
        // Clears any offset and forces MATCH_PARENT in both dimensions, so the view fills its
        // parent whatever position or size it had before.
        videoView?.translationX = 0f
        videoView?.translationY = 0f
        videoView?.let {
            val lp = it.layoutParams
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.layoutParams = lp
        }

        // Full screen is used only outside multi-window mode; a context that is not an Activity is
        // passed on as null.
        if (ScreenUtils.isInMultiWindowMode2(context)) {
            AppEnv.setFullScreen(context as? Activity, false)
        } else {
            AppEnv.setFullScreen(context as? Activity, true)
        }

        // A start is scheduled only when the controller reports it is paused; it is posted through
        // postNow rather than called inline.
        if (isTrue(playController?.isPaused)) {
            SchedulerDispatch.postNow { resumePlayer(this) }
        }

        // The show callback runs after the view, the controller and the full-screen state are set.
        getOnShowCallback()?.call()
    }

    fun getOnShowCallback(): Action0? {
        return onShowCallback
    }

    fun getOnHideCallback(): Action0? {
        return onHideCallback
    }

    fun hidePlayer() {
        uiManager?.setUiAttachable(false)
        // The controller's UI goes back to the wrapper's playerView before the page view is
        // hidden.
        playController?.setVideoViewForUi(playerView)
        if (videoView?.visibility != View.GONE) {
            videoView?.visibility = View.GONE
        }
        if (isTrue(playController?.isPaused)) {
            SchedulerDispatch.postNow { resumePlayerLater(this) }
        }
        getOnHideCallback()?.call()
        // Full screen is switched off after the hide callback has run.
        AppEnv.setFullScreen(context as? Activity, false)
    }

    /**
     * Both helpers call start only when a controller is set; they differ only in which path posts
     * them.
     */
    companion object {
        @JvmStatic
        fun resumePlayer(presenter: VideoPlayerPresenter) {
            if (presenter.playController != null) {
                presenter.playController?.start()
            }
        }

        @JvmStatic
        fun resumePlayerLater(presenter: VideoPlayerPresenter) {
            if (presenter.playController != null) {
                presenter.playController?.start()
            }
        }
    }
}
