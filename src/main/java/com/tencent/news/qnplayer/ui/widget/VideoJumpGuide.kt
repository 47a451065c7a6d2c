/*
 * Lazily inflates a guide overlay from a ViewStub over the video player and shows one of two
 * Lottie animations in it: a one-shot guide started by canShow, or a looping tip started by show.
 * All visibility of the root goes through FadeAnimator, whose isShowing flag backs isShown. Every
 * call site passes a zero duration, so fades still run through a ValueAnimator but finish at once.
 * In the guide path, GuideAnimationListener calls dismiss when the guide animation ends on its
 * own. dismiss clears the root click handler, fades out and removes flag 1 from BitFlags, which
 * canShow added.
 */
package com.tencent.news.qnplayer.ui.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.core.view.animation.PathInterpolatorCompat
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.reportView
import com.tencent.news.core.list.api.ListApiItem
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.qnplayer.ui.VideoUiContext
import com.tencent.news.qnplayer.ui.isPausedState
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResourceIds
import com.tencent.news.tad.common.data.IAdvert
import com.tencent.news.ui.anim.AnimatorCallbackListener
import com.tencent.news.video.VideoResIds
import com.tencent.news.video.VideoResourceIds
import com.tencent.news.widget.nb.view.LottieAnimationEx
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class VideoJumpGuide(
    private val viewStub: ViewStub,
    private val playerContext: VideoUiContext
) : GuideWidget {

    private val fadeAnimator = FadeAnimator()
    private val guideListener = GuideAnimationListener()

    /**
     * All three configs use scale 1f and differ only in the top-margin resource, which only
     * applyTipStyle reads.
     */
    private val landscapeSize = SizeConfig(1f, ResourceIds.landscapeTipTopMargin)
    private val defaultSize = SizeConfig(1f, ResourceIds.defaultTipTopMargin)
    private val fullscreenSize = SizeConfig(1f, ResourceIds.fullscreenTipTopMargin)

    private var rootView: View? = null
    private var tipView: LottieAnimationEx? = null
    private var guideView: LottieAnimationEx? = null

    /**
     * The order matters because hide sets isShowing to false, so the fadeOut inside dismiss
     * returns early. hideImmediately then forces GONE and cancels any animator regardless of the
     * flag.
     */
    override fun reset() {
        hide()
        dismiss()
        fadeAnimator.hideImmediately()
    }

    override fun isShown(): Boolean = fadeAnimator.isShowing

    override fun hide() {
        tipView?.cancelAnimation()
        fadeAnimator.fadeOut(0)
    }

    /**
     * Despite its name, this has side effects. It returns false only when there are no params or
     * item, or when the item is an IAdvert. Otherwise it inflates, shows the guide animation,
     * makes a click on the root dismiss it, sets flag 1 and returns true.
     */
    override fun canShow(): Boolean {
        val item = playerContext.getParams()?.item ?: return false
        if (item is IAdvert) {
            return false
        }
        ensureInflated()
        rootView?.setOnClickListener { onRootClicked(this, it) }
        fadeAnimator.fadeIn(0)
        showGuide()
        BitFlags.addFlags(1)
        return true
    }

    /**
     * Switches the overlay to the looping tip, records that the long-press guide was shown, and
     * reports a click on the root using the current item's report data.
     */
    override fun show(show: Boolean, eventCode: String?, detail: ListApiItem?) {
        ensureInflated()
        fadeAnimator.fadeIn(0)
        showTip()
        LongPressGuide.markLongPressShown()
        val target = rootView
        ElementReporter.reportClick(target, playerContext.getParams()?.item?.getAutoReportData())
    }

    private fun dismiss() {
        rootView?.setOnClickListener(null)
        guideListener.unregisterListener()
        fadeAnimator.fadeOut(0)
        BitFlags.removeFlags(1)
    }

    private fun ensureInflated() {
        // The rootView check keeps inflate to a single call, since a ViewStub is replaced in its
        // parent after it inflates. If inflate returns null, both Lottie views stay null and every
        // later call skips them through safe calls.
        if (rootView != null) {
            return
        }
        viewStub.layoutResource = VideoResIds.videoJumpGuideLayout
        val inflated = viewStub.inflate()
        rootView = inflated
        if (inflated != null) {
            tipView = inflated.findViewById<LottieAnimationEx>(VideoResourceIds.jumpTipLottie)?.apply {
                // In Lottie, a repeat count of -1 means repeat forever, which keeps the tip
                // looping until hide cancels it.
                setRepeatCount(-1)
            }
            guideView = inflated.findViewById(VideoResourceIds.jumpGuideLottie)
            inflated.reportView("em_video_jump")
        }
    }

    /**
     * The first matching branch wins. A paused height with a non-vertical player picks
     * landscapeSize even when errorShown is true. Otherwise errorShown picks fullscreenSize, and
     * defaultSize is the fallback.
     */
    private fun selectSize(): SizeConfig = when {
        isPausedState(playerContext.getHeight()) && playerContext.isVertical().not() -> landscapeSize
        isSmallScreen() -> fullscreenSize
        else -> defaultSize
    }

    private fun isSmallScreen(): Boolean = playerContext.getViewConfig()?.errorShown ?: false

    /**
     * Hides the tip and shows the guide, then registers the listener. registerListener also loads
     * and plays the guide asset, so the listener is attached before playback can end.
     */
    private fun showGuide() {
        val tips = tipView
        if (tips != null && tips.getVisibility() != View.GONE) {
            tips.setVisibility(View.GONE)
        }
        val guide = guideView
        if (guide != null && guide.getVisibility() != View.VISIBLE) {
            guide.setVisibility(View.VISIBLE)
        }
        selectSize().applyGuideStyle()
        guideListener.registerListener()
    }

    private fun showTip() {
        val guide = guideView
        if (guide != null && guide.getVisibility() != View.GONE) {
            guide.setVisibility(View.GONE)
        }
        val tips = tipView
        if (tips != null && tips.getVisibility() != View.VISIBLE) {
            tips.setVisibility(View.VISIBLE)
        }
        // The tip asset is loaded again on every showTip call, before the style and playback are
        // applied.
        tipView?.let { it.setZipFromAssets(it.context, "animation/qn_group_video_kuaijin_tip.lottie") }
        selectSize().applyTipStyle()
        tipView?.playAnimation()
    }

    /**
     * isShowing is the logical state, which can change before the animator finishes. It is also
     * what makes repeated fadeIn or fadeOut calls no-ops.
     */
    private inner class FadeAnimator {

        var isShowing = false
        private var animator: Animator? = null

        fun fadeIn(duration: Long) {
            val root = rootView
            // The root is made VISIBLE even when isShowing is already true, because a fadeOut(0)
            // may have left it GONE.
            if (root != null && root.getVisibility() != View.VISIBLE) {
                root.setVisibility(View.VISIBLE)
            }
            if (isShowing) {
                return
            }
            isShowing = true
            animator?.cancel()
            // Starting from the current alpha lets an interrupted fade-out carry on without a
            // jump. A missing root counts as 0.
            val current = rootView?.alpha ?: 0f
            val animator = ValueAnimator.ofFloat(current, 1f)
            animator.setDuration(duration)
            animator.interpolator = PathInterpolatorCompat.create(0.167f, 0.167f, 0.1f, 1f)
            animator.addUpdateListener { onFadeInUpdate(this@VideoJumpGuide, it) }
            animator.addListener(FadeInListener(this@VideoJumpGuide))
            animator.start()
            this.animator = animator
        }

        fun fadeOut(duration: Long) {
            if (!isShowing) {
                return
            }
            isShowing = false
            animator?.cancel()
            // With a duration of zero or less, the view is set to GONE at once without an
            // animator. Its alpha stays as it was, and the next fadeIn animates from that value up
            // to 1.
            if (duration <= 0L) {
                val root = rootView
                if (root != null && root.getVisibility() != View.GONE) {
                    root.setVisibility(View.GONE)
                }
                return
            }
            val current = rootView?.alpha ?: 1f
            val animator = ValueAnimator.ofFloat(current, 0f)
            animator.setDuration(duration)
            animator.interpolator = PathInterpolatorCompat.create(0.167f, 0f, 0.833f, 0.833f)
            animator.addUpdateListener { onFadeOutUpdate(this@VideoJumpGuide, it) }
            animator.addListener(FadeOutListener(this@VideoJumpGuide))
            animator.start()
            this.animator = animator
        }

        /**
         * Unlike fadeOut, this ignores isShowing, so it also hides a root that is still visible
         * after the flag was already cleared.
         */
        fun hideImmediately() {
            isShowing = false
            animator?.cancel()
            val root = rootView
            if (root != null && root.getVisibility() != View.GONE) {
                root.setVisibility(View.GONE)
            }
        }

        /**
         * Fade-in and fade-out write the animated float straight into the root's alpha in the same
         * way.
         */
        private fun onFadeOutUpdate(guide: VideoJumpGuide, animation: ValueAnimator) {
            val root = guide.rootView
            if (root != null) {
                root.alpha = animation.animatedValue as Float
            }
        }

        private fun onFadeInUpdate(guide: VideoJumpGuide, animation: ValueAnimator) {
            val root = guide.rootView
            if (root != null) {
                root.alpha = animation.animatedValue as Float
            }
        }

        /**
         * Makes sure the root is VISIBLE when the fade-in starts.
         */
        private inner class FadeInListener constructor(val guide: VideoJumpGuide) : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {}

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {
                val root = guide.rootView
                if (root != null && root.getVisibility() != View.VISIBLE) {
                    root.setVisibility(View.VISIBLE)
                }
            }

        }

        /**
         * GONE is set only on a natural end, not on cancel, so a fade-out cancelled by fadeIn
         * leaves the view visible.
         */
        private inner class FadeOutListener constructor(val guide: VideoJumpGuide) : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                val root = guide.rootView
                if (root != null && root.getVisibility() != View.GONE) {
                    root.setVisibility(View.GONE)
                }
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {}

        }

    }

    /**
     * Ties the guide animation's end to dismiss so the overlay closes by itself after the guide
     * plays once.
     */
    private inner class GuideAnimationListener : AnimatorCallbackListener() {

        // 1 while the guide animation is playing, 0 once it has been stopped
        private var state = 0

        fun registerListener() {
            guideView?.addAnimatorListener(this)
            playGuideAnimation()
        }

        /**
         * state is zeroed before cancelAnimation, so an end callback raised by the cancel does not
         * call dismiss again.
         */
        fun unregisterListener() {
            state = 0
            guideView?.cancelAnimation()
            guideView?.removeAnimatorListener(this)
        }

        private fun playGuideAnimation() {
            state = 1
            guideView?.let {
                it.setZipFromAssets(it.getContext(), "animation/qn_group_video_kuaijin_guide.lottie")
                it.playAnimation()
            }
        }

        /**
         * Only an end reached while state is 1 counts as the guide finishing; ends after
         * unregisterListener are ignored.
         */
        override fun onAnimationEnd(animation: Animator) {
            if (state == 1) {
                dismiss()
            }
        }
    }

    /**
     * Both styles halve the scale, so scale 1f gives setScale(0.5f).
     */
    private inner class SizeConfig(private val scale: Float, private val topMargin: Int) {

        fun applyGuideStyle() {
            rootView?.setBackgroundResource(AttrRes2.jumpGuideBackground)
            guideView?.setScale(scale * 0.5f)
        }

        fun applyTipStyle() {
            rootView?.setBackgroundResource(AttrRes2.jumpTipBackground)
            tipView?.setScale(scale * 0.5f)
            val tip = tipView
            if (tip != null) {
                // This assumes the tip's parent supplies MarginLayoutParams; any other type makes
                // the cast throw a ClassCastException. Setting the params back afterwards applies
                // the new margin.
                val layoutParams = tip.getLayoutParams() as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = getDimenPixels(topMargin)
                tip.setLayoutParams(layoutParams)
            }
        }
    }

    companion object {
        /**
         * The dismiss call is placed between the EventCollector before and after hooks so that the
         * click is reported around the handler's own work.
         */
        private fun onRootClicked(guide: VideoJumpGuide, view: View?) {
            EventCollector.getInstance().onViewClickedBefore(view)
            guide.dismiss()
            EventCollector.getInstance().onViewClicked(view)
        }
    }
}
