/*
 * Drives the video player's control overlay from its play state: playUIStatus maps the attached
 * player plus statusFlag to a UI status, and updateUIForStatus turns that status into resume calls
 * and alpha and visibility changes on the title bar, the control container and the player.
 * updateStatusFlag marks the state dirty so the next updateUIForStatus first hides the player and
 * its controls once, and onVisibilityChanged clears that mark. Calls on the player are skipped
 * while none is set. Full-screen mode chooses between the dimControls and dimControlsForMode
 * paths.
 */
package com.tencent.news.video

import android.view.View
import android.view.ViewGroup
import com.tencent.news.extension.isFalse
import com.tencent.news.extension.isTrue
import com.tencent.news.res.ResIds
import com.tencent.news.utils.lang.ThrowableUtils

class PlayControlsController {

    /**
     * Selects CONTROLLER_PLAYING over NORMAL_PLAYING while the player is playing.
     */
    private var statusFlag: Boolean = false
    private var player: VideoPlayerControls? = null
    private var dirty = false

    fun setPlayer(player: VideoPlayerControls?) {
        this.player = player
    }

    fun resumePlayer() {
        if (player?.isLoading().isTrue()) {
            player?.release()
        }
    }

    val playUIStatus: PlayUIStatus
        get() {
            // Without a player the status is NONE; playing wins over paused, and a player neither
            // playing nor paused is also NONE.
            val state = player ?: return PlayUIStatus.NONE
            val targetPlaying = state.isPlaying()
            val targetPausing = state.isPause()
            if (targetPlaying.isTrue()) {
                if (statusFlag.isTrue()) {
                    return PlayUIStatus.CONTROLLER_PLAYING
                } else if (statusFlag.isFalse()) {
                    return PlayUIStatus.NORMAL_PLAYING
                }
            }
            return if (targetPausing.isTrue()) {
                PlayUIStatus.PAUSE
            } else {
                PlayUIStatus.NONE
            }
        }

    /**
     * Full screen shows the title bar opaque with only its left button; otherwise the bar is
     * hidden.
     */
    fun updateTitleBar() {
        val bar = player?.titleBar ?: return
        if (player?.isFullScreen().isTrue()) {
            bar.alpha = 1.0f
            bar.showOnlyLeftBtn()
        } else {
            bar.alpha = 1.0f
            bar.visibility = View.GONE
        }
    }

    fun resetControlsAlpha() {
        player?.setVolume(0f)
    }

    fun updateUIForStatus() {
        // The dirty flush and the loading check run before the status is read, so the switch sees
        // the player after those calls; NONE is passed to ThrowableUtils.rethrowIfDebug and
        // resumes nothing.
        flushDirtyState()
        resumePlayer()
        when (playUIStatus) {
            PlayUIStatus.CONTROLLER_PLAYING, PlayUIStatus.PAUSE -> {
                updateControls(true)
                player?.resume()
            }
            PlayUIStatus.NORMAL_PLAYING -> {
                updateControls(false)
                player?.resume()
            }
            else -> ThrowableUtils.rethrowIfDebug(IllegalStateException("播放状态异常"))
        }
    }

    fun updateStatusFlag(status: Boolean) {
        statusFlag = status
        dirty = true
    }

    fun flushDirtyState() {
        if (dirty) {
            dirty = false
            player?.hide()
            player?.hideControls()
        }
    }

    fun dimControls(dim: Boolean) {
        if (dim) {
            setLayoutAlpha(0.2f)
        } else {
            val bar = player?.titleBar
            if (bar != null) {
                bar.alpha = 0.2f
                bar.showOnlyLeftBtn()
            }
        }
        resetControlsAlpha()
        setControlsAlpha(0.2f)
    }

    fun dimControlsForMode(dim: Boolean) {
        if (dim) {
            setPlayerAlpha(0.2f)
        } else {
            resetControlsAlpha()
        }

        if (player?.viewConfig?.bottomBarVisible.isTrue()) {
            setLayoutAlpha(0.2f)
        } else {
            updateTitleBar()
        }
        setControlsAlpha(0.2f)
    }

    fun onVisibilityChanged(isVideoVisible: Boolean) {
        player?.reset()
        if (isVideoVisible) {
            player?.pausePlayback()
            setPlayerAlpha(1.0f)
            if (player?.isFullScreen().isTrue() || player?.viewConfig?.bottomBarVisible.isTrue()) {
                setLayoutAlpha(1.0f)
            }
        } else {
            player?.release()
            resetControlsAlpha()
            updateTitleBar()
        }
        setControlsAlpha(1.0f)
        // Cleared here so a statusFlag change made before this call does not hide the player and
        // controls on the next updateUIForStatus.
        dirty = false
    }

    fun setControlsAlpha(controlsAlpha: Float) {
        setChildrenAlpha(
            alpha = controlsAlpha,
            viewGroupId = ResIds.SeekBar,
            childViewId = R.id.seek_bar
        )
        player?.setSpeed(controlsAlpha)
    }

    /**
     * Keeps the container fully opaque and applies alpha to its direct children, except that
     * inside the child with viewGroupId the grandchild with childViewId stays at 1.0; for example,
     * alpha 0.2 leaves the seek bar opaque while its siblings drop to 0.2.
     */
    fun setChildrenAlpha(alpha: Float, viewGroupId: Int, childViewId: Int) {
        val container = player?.container ?: return
        container.alpha = 1.0f // 始终外层是完全显示的
        (0 until container.childCount).forEach { i ->
            val child = container.getChildAt(i)
            if (child.id == viewGroupId) {
                if (child is ViewGroup) {
                    (0 until child.childCount).forEach { k ->
                        val childChild = child.getChildAt(k)
                        childChild.alpha = if (childChild.id == childViewId) 1.0f else alpha
                    }
                }
            } else {
                child.alpha = alpha
            }
        }
    }

    fun setLayoutAlpha(alpha: Float) {
        val layout = player?.titleBar ?: return
        layout.alpha = alpha
        layout.visibility = View.VISIBLE
    }

    fun setPlayerAlpha(alpha: Float) {
        player?.setVolume(alpha)
    }

    /**
     * Full screen goes through dimControls, otherwise dimControlsForMode; both end by setting the
     * control alpha to 0.2.
     */
    fun updateControls(isControllerPlaying: Boolean) {
        player?.pausePlayback()
        if (player?.isFullScreen().isTrue()) {
            dimControls(isControllerPlaying)
        } else {
            dimControlsForMode(isControllerPlaying)
        }
    }
}
