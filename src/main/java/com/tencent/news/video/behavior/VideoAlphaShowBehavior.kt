/*
 * Fades a TNVideoView in from transparent when playback starts, and forces it opaque after a
 * timeout if the fade never runs. onPlayerShown either sets alpha to 1 at once or, when the
 * start-playing animation experiment is on, sets it to 0 and posts a delayed task. A later
 * animateIn cancels that task and runs a shared 0-to-1 ValueAnimator. If animateIn never comes,
 * the task calls showImmediately, which snaps alpha to 1 unless the animator is already running.
 * pendingTask and the single lazy animator are the state shared across calls.
 */
package com.tencent.news.video.behavior

import android.animation.ValueAnimator
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.animator.AnimatorInterpolators
import com.tencent.news.task.entry.TaskBridge
import com.tencent.news.utils.remotevalue.ClientExpHelper
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.video.TNVideoView

/**
 * 播放器透明度显示行为
 */
class VideoAlphaShowBehavior {

    fun getHideTimeoutMs(): Long {
        val redirector = PatchRedirectCenter.getRedirector(17565, 10.toShort())
        if (redirector != null) {
            return redirector.redirect(10.toShort(), this) as Long
        }
        // This is read from remote config on every call, and 500 is the fallback passed in. With
        // no remote value, a transparent view is forced opaque half a second after scheduleHide.
        return RemoteValueConfig.getRemoteLong("video_alpha_anim_timeout", 500L)
    }

    /**
     * There is one animator per instance, running 0 to 1 over 300 ms, and every animateIn call
     * reuses it.
     */
    private val playerAlphaAnimator: ValueAnimator by lazy {
        val redirector = PatchRedirectCenter.getRedirector(17564, 2.toShort())
        if (redirector != null) {
            return@lazy redirector.redirect(2.toShort(), this) as ValueAnimator
        }
        ValueAnimator.ofFloat(0f, 1f)
            .setDuration(300L)
            .apply {
                interpolator = AnimatorInterpolators.defaultInterpolator()
            }
    }

    private var pendingTask: Runnable? = null

    fun showImmediately(view: TNVideoView): Unit {
        val redirector = PatchRedirectCenter.getRedirector(17565, 5.toShort())
        if (redirector != null) {
            redirector.redirect(5.toShort(), this, view)
            return
        }
        // Nothing is done when the view is already opaque or a fade is running, so a fade in
        // progress is not cut short.
        if (needsAlphaAnimation(view).not()) return
        cancelPendingHide()
        ViewUtils.setAlpha(view, 1f)
    }

    fun ensureVisible(view: TNVideoView): Unit {
        val redirector = PatchRedirectCenter.getRedirector(17565, 6.toShort())
        if (redirector != null) {
            redirector.redirect(6.toShort(), this, view)
            return
        }
        // Unlike showImmediately, this ignores both the animator and the pending task.
        if (ViewUtils.getAlpha(view) < 1f) {
            ViewUtils.setAlpha(view, 1f)
        }
    }

    fun onPlayerShown(view: TNVideoView): Unit {
        val redirector = PatchRedirectCenter.getRedirector(17565, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this, view)
            return
        }
        if (ClientExpHelper.isVideoStartPlayingAnimationEnabled()) {
            ViewUtils.setAlpha(view, 0f)
            scheduleHide(view)
        } else {
            ViewUtils.setAlpha(view, 1f)
        }
    }

    fun scheduleHide(view: TNVideoView): Unit {
        val redirector = PatchRedirectCenter.getRedirector(17565, 8.toShort())
        if (redirector != null) {
            redirector.redirect(8.toShort(), this, view)
            return
        }
        cancelPendingHide()
        // The runnable is kept so that cancelPendingHide can remove it. Because the previous task
        // is cancelled first, repeated calls leave only the newest task posted.
        pendingTask = Runnable { hideAfterTimeout(this, view) }.also {
            TaskBridge.getDispatcher().postDelayed(it, getHideTimeoutMs())
        }
    }

    fun cancelPendingHide(): Unit {
        val redirector = PatchRedirectCenter.getRedirector(17565, 9.toShort())
        if (redirector != null) {
            redirector.redirect(9.toShort(), this)
            return
        }
        pendingTask?.let {
            TaskBridge.getDispatcher().removeCallbacks(it)
        }
    }

    fun animateIn(view: TNVideoView): Unit {
        val redirector = PatchRedirectCenter.getRedirector(17565, 4.toShort())
        if (redirector != null) {
            redirector.redirect(4.toShort(), this, view)
            return
        }
        if (needsAlphaAnimation(view)) {
            cancelPendingHide()
            // Listeners from an earlier call, possibly bound to another view, are cleared so that
            // each frame updates only this view.
            playerAlphaAnimator.removeAllUpdateListeners()
            playerAlphaAnimator.addUpdateListener { animator: ValueAnimator -> updateAlpha(view, animator) }
            playerAlphaAnimator.start()
        }
    }

    fun needsAlphaAnimation(view: TNVideoView): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(17565, 7.toShort())
        if (redirector != null) {
            return redirector.redirect(7.toShort(), this, view) as Boolean
        }
        val notRunning = playerAlphaAnimator.isRunning.not()
        // Example: alpha 0.4 with the animator idle gives true, while alpha 0.4 mid-fade, or alpha
        // 1, gives false.
        return ViewUtils.getAlpha(view) < 1f && notRunning
    }

}

private fun updateAlpha(view: TNVideoView, animator: ValueAnimator) {
    val redirector = PatchRedirectCenter.getRedirector(17565, 11.toShort())
    if (redirector != null) {
        redirector.redirect(11.toShort(), view, animator)
        return
    }
    // animatedValue is a Float because the animator is built with ofFloat.
    ViewUtils.setAlpha(view, animator.animatedValue as Float)
}

private fun hideAfterTimeout(behavior: VideoAlphaShowBehavior, view: TNVideoView) {
    val redirector = PatchRedirectCenter.getRedirector(17565, 12.toShort())
    if (redirector != null) {
        redirector.redirect(12.toShort(), behavior, view)
        return
    }
    behavior.showImmediately(view)
}
