/*
 * Moves the video player between an item-sized layout and the usable screen height, either at once
 * or through a lazily built ResizeAnimator that reports each frame and its end back to this class.
 * onEnterMode places the player at the target item's height and offset, then starts the animation.
 * onExitMode either reverses that animation or starts the mirrored one. doAnimationEnd applies the
 * final layout and passes the side reached to modeListener.onMuteChanged. exitTargetView must be
 * set before an exit ends, because doAnimationEnd reads it.
 */
package com.tencent.news.video.behavior

import android.view.View
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.kkvideo.VideoPlayer
import com.tencent.news.kkvideo.player.ResizeAnimator
import com.tencent.news.qnplayer.ClientExpCache
import com.tencent.news.utils.platform.ScreenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.video.playlogic.behavior.PlayStateFlagListener
import com.tencent.news.video.ui.event.VideoUiEvent

/**
 * 视频模式切换行为
 */
class VideoModeChangeBehavior(private val playerController: VideoPlayer, private val modeListener: PlayStateFlagListener) : ResizeAnimator.AnimationListener {

    private val playerHelper: ResizeAnimator by lazy {
        val redirector = PatchRedirectCenter.getRedirector(17566, 2.toShort())
        if (redirector != null) {
            return@lazy redirector.redirect(2.toShort(), this) as ResizeAnimator
        }
        return@lazy ResizeAnimator().apply {
            setListener(this@VideoModeChangeBehavior)
            val listener = getModeListener(this@VideoModeChangeBehavior)
            // The animator's state callback is forwarded to the listener's onLoopChanged.
            setStateCallback { enabled: Boolean -> listener.onLoopChanged(enabled) }
        }
    }

    var enterTargetView: View? = null
    var exitTargetView: View? = null

    override fun doAnimationUpdateValue(isEnter: Boolean, startHeight: Int, startWidth: Int, scrollX: Int, scrollY: Int) {
        val redirector = PatchRedirectCenter.getRedirector(17567, 6.toShort())
        if (redirector != null) {
            redirector.redirect(6.toShort(), this, isEnter, startHeight, startWidth, scrollX, scrollY)
            return
        }
        playerController.onSeekPosition(startWidth, startHeight)
        playerController.onSizeChanged(scrollX, scrollY)
        // startWidth and startHeight go to onSeekPosition and the scroll pair goes to
        // onSizeChanged. UI event 4000 is then posted, so the video view sees every frame.
        playerController.getVideoView().postEvent(VideoUiEvent.obtain(4000))
    }

    override fun doAnimationEnd(isEnter: Boolean) {
        val redirector = PatchRedirectCenter.getRedirector(17567, 7.toShort())
        if (redirector != null) {
            redirector.redirect(7.toShort(), this, isEnter)
            return
        }
        if (isEnter) {
            playerController.onSeekPosition(-1, -1)
            playerController.onSizeChanged(0, 0)
            playerController.getVideoView().postEvent(VideoUiEvent.obtain(4000))
        } else {
            // The exit end height is the exit target's height when it is non-zero, and otherwise
            // the play logic's video height. For example, a target 0 px tall falls back to
            // getVideoHeight().
            playerController.onSeekPosition(-1, exitTargetView?.takeIf { it.height != 0 }?.height ?: playerController.getPlayLogic().getVideoHeight())
        }
        // Every path that reaches the end reports true for entered and false for exited.
        modeListener.onMuteChanged(isEnter)
    }

    fun calcViewOffsetY(view: View, anchor: View): Int {
        val redirector = PatchRedirectCenter.getRedirector(17567, 5.toShort())
        if (redirector != null) {
            return redirector.redirect(5.toShort(), this, view, anchor) as Int
        }
        // computeRelativeOffset fills the x and y offsets of view relative to anchor's parent, and
        // only y is returned. The cast throws if anchor has no parent or its parent is not a View.
        val notificationOffsets = IntArray(2) { 0 }
        ViewUtils.computeRelativeOffset(view, anchor.parent as View, notificationOffsets)
        return notificationOffsets[1]
    }

    fun onEnterMode(view: View?, animate: Boolean) {
        val redirector = PatchRedirectCenter.getRedirector(17567, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this, view, animate)
            return
        }
        enterTargetView = view
        if (animate) {
            val sourceInfo = playerController.getPlayLogic()
            // A null target falls back to the play logic's video height as the starting height.
            val itemHeight = view?.height ?: sourceInfo.getVideoHeight()
            val usableHeight = ScreenUtils.getUsableHeight()
            playerController.onSeekPosition(-1, itemHeight)
            playerController.initVideoLayout(sourceInfo.getVideoX(), sourceInfo.getVideoWidth(), sourceInfo.getVideoY())
            val offsetY = if (view != null) {
                calcViewOffsetY(view, playerController.getVideoView())
            } else {
                0
            }
            playerController.onSizeChanged(sourceInfo.getVideoX(), offsetY)
            playerController.onPlayStart()

            // Heights run from the item height to the usable screen height, with offsetY in the
            // eighth argument. onExitMode passes both pairs swapped.
            playerHelper.startAnimation(true, itemHeight, usableHeight, -1, -1, 0, 0, offsetY, 0)
        } else {
            playerController.onPlayStart()
            // Without animation the end state is applied at once; the enter-stop callback is called only
            // when the client experiment is enabled.
            doAnimationEnd(true)
            if (ClientExpCache.isClientExpEnabled()) {
                playerController.onEnterDarkDetailPageAnimStop(false)
            }
        }
    }

    fun onExitMode(view: View?, animate: Boolean) {
        val redirector = PatchRedirectCenter.getRedirector(17567, 4.toShort())
        if (redirector != null) {
            redirector.redirect(4.toShort(), this, view, animate)
            return
        }
        // onPlayStart runs on every exit path, before any branch.
        exitTargetView = view
        playerController.onPlayStart()
        if (animate) {
            // When the resize animator is not open, the exit is applied at once, as in the
            // non-animated branch.
            if (playerHelper.isOpen()) {
                // Despite its name, this is a Boolean. Exiting back to the player's own video view
                // reverses the current animation instead of starting a new one.
                val notificationOffsets = exitTargetView == playerController.getVideoView()
                if (notificationOffsets) {
                    playerHelper.reverseAnimation()
                } else {
                    val currentPlayerHeight = playerController.getPlayLogic()
                    val nextItemHeight = exitTargetView?.takeIf { it.height != 0 }?.height ?: currentPlayerHeight.getVideoHeight()
                    val screenHeight = ScreenUtils.getUsableHeight()
                    val offsetY = if (exitTargetView != null) {
                        calcViewOffsetY(exitTargetView!!, playerController.getVideoView())
                    } else {
                        0
                    }

                    // This mirrors the enter call: heights run from the screen height to the next
                    // item height, with the target's offset in the last argument.
                    playerHelper.startAnimation(false, screenHeight, nextItemHeight, -1, -1, 0, 0, 0, offsetY)
                }
            } else {
                // On the exit paths the stop callback runs before doAnimationEnd, which is the
                // opposite order from onEnterMode.
                if (ClientExpCache.isClientExpEnabled()) {
                    playerController.onExitDarkDetailPageAnimStop(false)
                }
                doAnimationEnd(false)
            }
        } else {
            if (ClientExpCache.isClientExpEnabled()) {
                playerController.onExitDarkDetailPageAnimStop(false)
            }
            doAnimationEnd(false)
        }
    }

    companion object {
        @JvmStatic
        fun getModeListener(behavior: VideoModeChangeBehavior): PlayStateFlagListener {
            val redirector = PatchRedirectCenter.getRedirector(17567, 8.toShort())
            if (redirector != null) {
                return redirector.redirect(8.toShort(), behavior) as PlayStateFlagListener
            }
            return behavior.modeListener
        }
    }
}
