/*
 * Fills a small-screen window with a play button and a progress bar, and reacts to the action
 * lists sent to it. attachContent must run first: it looks up both views and sets the bar's range,
 * and until then the null-safe calls in updateActions change nothing. updateActions maps each
 * action to a button state and click target, a show or hide of the content, or a progress value.
 * onShow and onHide share one animator field, so a new fade cancels the running one, and toggle is
 * blocked while hideSuppressed is set.
 */
package com.tencent.news.video.pip

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import com.tencent.news.animator.AnimatorInterpolators
import com.tencent.news.autoreport.reportEvent
import com.tencent.news.pip.PipController2
import com.tencent.news.pip.action.ActionItem
import com.tencent.news.pip.content.LayoutPipContent
import com.tencent.news.res.R
import com.tencent.news.video.VideoResourceIds
import com.tencent.news.video.view.controllerview.PlayButtonStateView

/**
 * 视频小屏内容视图：带播放按钮和进度条。
 */
class SmallPipView(height: Int) : LayoutPipContent(
    layoutResId = height,
    containerResId = R.id.layout_smalltag2,
    expandResId = VideoResourceIds.pipGotoDetail,
    closeResId = VideoResourceIds.pipClose,
    mainViewResId = R.id.pip_play_button,
) {

    private var playButton: PlayButtonStateView? = null
    private var progressBar: ProgressBar? = null
    private var animator: Animator? = null
    private var hideSuppressed = false

    override fun updateActions(actions: List<ActionItem>) {
        for (action in actions) {
            // Clicks on a type 101 action report only the type to the controller; the type 102
            // branch below also passes the action's extras.
            if (action.controlType == 101) {
                playButton?.switchState(7002, false)
                playButton?.setOnClickListener { onCloseClick(this, action) }
            } else if (action.controlType == 102) {
                playButton?.switchState(7001, false)
                playButton?.setOnClickListener { onRestoreClick(this, action) }
            } else if (action is TimedHideAction) {
                if (action.autoHide) {
                    showContent(action.delayMs)
                } else {
                    hideContent()
                }
                // The flag is set only for autoHide with a negative delay: TimedHideAction(true,
                // -1) blocks toggle, while the default 3000 delay clears the flag.
                hideSuppressed = action.autoHide && action.delayMs < 0
            } else if (action is ProgressAction) {
                // Scales the fraction onto the bar's range, e.g. 0.25f × 10000 = 2500; toInt
                // truncates any remainder.
                progressBar?.progress = (action.progress * progressMax).toInt()
            }
        }
    }

    override fun attachContent(controller: PipController2, container: ViewGroup, root: View) {
        super.attachContent(controller, container, root)
        // The main view starts transparent and GONE, so a fade-in from onShow on this view begins
        // at alpha 0.
        getMainView()?.alpha = 0f
        getMainView()?.let { view -> if (view.visibility != View.GONE) view.visibility = View.GONE }

        getCloseButton().reportEvent("em_video_small_close")
        getExpandButton().reportEvent("em_video_small_back")

        playButton = getContentView()?.findViewById(R.id.play_button_state)
        playButton?.setClickable(true)
        playButton?.setEnabled(true)
        playButton.reportEvent("em_video_small_play")

        progressBar = getContentView()?.findViewById(R.id.browser_progressbar)
        progressBar?.max = progressMax
    }

    private fun onCloseClick(pip: SmallPipView, action: ActionItem) {
        pip.getController()?.onAction(action.controlType)
    }

    private fun onRestoreClick(pip: SmallPipView, action: ActionItem) {
        pip.getController()?.onAction(action.controlType, action.extras)
    }

    private var progressMax: Int = 10000

    override fun onShow(view: View) {
        animator?.cancel()
        val anim = ValueAnimator.ofFloat(0f, 1f)
        // The current alpha is captured so that a fade interrupted midway continues from there,
        // e.g. 0.4 rises as 0.4 + 0.6 × value until it reaches 1.
        val alpha = view.alpha
        if (view.visibility != View.VISIBLE) view.visibility = View.VISIBLE
        anim.duration = 200
        anim.interpolator = AnimatorInterpolators.defaultInterpolator()
        anim.addUpdateListener { updateFadeIn(view, alpha, it) }
        anim.start()
        animator = anim
    }

    override fun onHide(view: View) {
        animator?.cancel()
        val anim = ValueAnimator.ofFloat(1f, 0f)
        val alpha = view.alpha
        anim.duration = 200
        anim.interpolator = AnimatorInterpolators.defaultInterpolator()
        // GONE is applied only when the fade ends, not when it is cancelled, so an onShow that
        // cancels this fade keeps the view visible.
        anim.addListener(HideOnEndListener(view))
        anim.addUpdateListener { updateFadeOut(view, alpha, it) }
        anim.start()
        animator = anim
    }

    private class HideOnEndListener(private val view: View?) : Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {}

        override fun onAnimationEnd(animator: Animator) {
            val view = view ?: return
            if (view.visibility != View.GONE) view.visibility = View.GONE
        }

        override fun onAnimationCancel(animator: Animator) {}

        override fun onAnimationRepeat(animator: Animator) {}
    }

    override fun toggle() {
        // While suppressed, toggle requests are ignored rather than passed to the parent.
        if (hideSuppressed) return
        super.toggle()
    }

    companion object {
        private fun updateFadeIn(view: View, alpha: Float, animation: ValueAnimator) {
            val value = animation.animatedValue as Float
            view.alpha = alpha + (1 - alpha) * value
        }

        private fun updateFadeOut(view: View, alpha: Float, animation: ValueAnimator) {
            val value = animation.animatedValue as Float
            // Fades from the captured alpha to zero, e.g. a start of 0.8 is 0.4 halfway.
            view.alpha = alpha * value
        }
    }

}
