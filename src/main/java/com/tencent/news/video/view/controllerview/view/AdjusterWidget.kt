/*
 * Shows a progress bar with an icon for one adjuster type, added to a frame layout while the user
 * adjusts and faded out afterwards, plus a separate indicator icon inflated on demand from a view
 * stub. The widget registers itself with the list when constructed. A caller drives it in order:
 * onStart, then progress writes, then onEnd. onStart adds the container and fades it in at its
 * first pre-draw; the progress setter updates the bar, icon glyph and icon alpha; onEnd either
 * fades out over 300 ms or resets at once. The shown and fadingOut flags and the single animator
 * field carry state between these calls.
 */
package com.tencent.news.video.view.controllerview.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.Gravity
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.view.OneShotPreDrawListener
import com.tencent.news.animator.AnimatorInterpolators
import com.tencent.news.autoreport.reportEvent
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.extension.hideView
import com.tencent.news.extension.inflateView
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.res.ResourceIds
import com.tencent.news.video.VideoResIds
import com.tencent.news.video.VideoResourceIds
import com.tencent.news.video.view.adjuster.AdjusterType

/**
 * Adjuster for volume or brightness: a progress bar that fades in over the layout while adjusting,
 * and an indicator icon inflated from the view stub.
 */
class AdjusterWidget(
    private val stub: ViewStub,
    private val layout: FrameLayout,
    override val type: AdjusterType,
    private val style: AdjusterStyle,
    list: AdjusterList
) : Adjuster {

    /**
     * Set by inflate(); while it is null the stub has not been inflated, and this is what limits
     * inflate() to a single call.
     */
    private var inflatedView: View? = null
    private var indicatorIcon: IconFontView? = null
    /**
     * Points at the container from onStart until the widget is reset, so indicatorView returns the
     * progress container while it is in use and the inflated icon otherwise.
     */
    private var activeView: View? = null

    /**
     * Keeps the raw value unclamped, so the progress getter can return numbers outside 0..100 even
     * though the bar never shows them.
     */
    private var currentProgress: Float = 0.0f
        set(progress) {
            field = progress

            val pos = progress.coerceIn(0f, 100f)
            // The bar takes the clamped value truncated to an integer, so a progress of 0.6 gives
            // 0 and switches the icon to closeIcon.
            progressBar.progress = pos.toInt()

            indicator.text =
                if (progressBar.progress == 0) {
                    style.closeIcon
                } else {
                    style.icon
                }

            // Maps 0..100 linearly onto closeAlpha..1; with closeAlpha 0.4 and progress 50 this
            // gives 1 - 0.5 * 0.6 = 0.7.
            val alpha: Float = 1F - ((1F - (pos / 100)) * (1F - style.closeAlpha))
            indicator.alpha = alpha.coerceIn(style.closeAlpha, 1f)
        }


    private var animator: Animator? = null
    /**
     * shown and fadingOut give three states: hidden (false, false), adjusting (true, false) and
     * fading out (true, true); isDragging is true only in the middle one.
     */
    private var shown = false
    private var fadingOut = false

    /**
     * Inflated on first access, which may be a progress write before any onStart, not only onStart
     * itself.
     */
    private val container: View by lazy {
        inflateView(VideoResIds.layout_adjuster_progress, stub.context)
    }
    private val progressBar: ProgressBar by lazy {
        container.findViewById(VideoResourceIds.adjuster_progress)
    }
    private val indicator: IconFontView by lazy {
        container.findViewById(VideoResourceIds.adjuster_progress_icon)
    }

    init {
        // Must be set before the first inflate() so that the stub inflates the indicator layout.
        stub.layoutResource = VideoResIds.layout_adjuster_indicator
        list.addAdjuster(this)
    }

    /**
     * Equals one over the pixel size of size_20; if that dimension were 40 px, maxProgress would
     * be 0.025.
     */
    override val maxProgress: Float = run {
        1.0f / getDimenPixels(ResourceIds.size_20)
    }

    override val isDragging: Boolean
        get() = shown && !fadingOut
    override val indicatorView: View?
        get() = activeView ?: indicatorIcon


    override fun onStart() {
        // Repeated starts while already shown are ignored, so the container is added to the layout
        // at most once per show cycle. A start during the fade-out ends that fade and shows again.
        if (shown) {
            if (!fadingOut) {
                return
            }
            // Cancelling a running ValueAnimator also calls onAnimationEnd, so the fade-out's end
            // listener resets the flags and hides the container here, before shown is set to true
            // again.
            animator?.cancel()
        }

        shown = true
        // The container leaves any earlier parent before it is added; the fade-in starts only at
        // its first pre-draw, once it is laid out.
        hideView(container)
        activeView = container

        val lp = FrameLayout.LayoutParams(
            getDimenPixels(ResourceIds.size_128),
            getDimenPixels(ResourceIds.size_20)
        ).apply {
            this.gravity = Gravity.CENTER_VERTICAL or style.gravity
            leftMargin = getDimenPixels(ResourceIds.D30)
            rightMargin = leftMargin
        }
        layout.addView(container, lp)
        container.run {
            OneShotPreDrawListener.add(this, FadeInRunnable(this, this@AdjusterWidget))
        }

        // The event is tagged volume or bright by type; any other type sends an empty btn_type.
        indicatorIcon.reportEvent(
            "em_full_screen_btn", mapOf(
                "btn_type" to when (type) {
                    AdjusterType.VOLUME -> "volume"
                    AdjusterType.BRIGHTNESS -> "bright"
                    else -> ""
                }
            )
        )
    }

    override fun onEnd(show: Boolean) {
        // Only the adjusting state proceeds, so a second onEnd during a fade-out or after a reset
        // does nothing.
        if (! isDragging) {
            return
        }

        // Stops a fade-in that may still be running; that animator has no end listener, so this
        // cancel resets nothing.
        animator?.cancel()
        if (show) {
            // The fade-out always starts from full opacity, whatever alpha the cancelled fade-in
            // had reached.
            ValueAnimator.ofFloat(1f, 0f)
                .apply {
                    this.duration = 300L
                    this.interpolator = AnimatorInterpolators.defaultInterpolator()
                    this.addUpdateListener { updateAlpha(it) }
                    this.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animator: Animator) {
                        }

                        // State is reset only when the fade-out ends; isDragging is already false
                        // during the 300 ms fade, so a new start can end it.
                        override fun onAnimationEnd(animator: Animator) {
                            fadingOut = false
                            hideView(container)
                            activeView = null
                            shown = false
                        }

                        override fun onAnimationCancel(animator: Animator) {
                        }

                        override fun onAnimationRepeat(animator: Animator) {
                        }
                    })
                    // Set before start() so that isDragging already reads false for the whole 300
                    // ms.
                    fadingOut = true
                    this.start()

                    // Kept so that onStart can cancel this fade.
                    animator = this
                }

        } else {
            // Without animation the reset is immediate; the container is taken out of the layout
            // at once.
            hideView(container)
            activeView = null
            shown = false
        }
    }

    override var progress: Float
        get() = currentProgress
        set(progress) {
            this.currentProgress = progress
        }

    /**
     * Showing inflates the stub on first use; after that only the icon's visibility changes, and
     * it is written only when it differs.
     */
    fun setIndicatorVisible(show: Boolean) {
        if (show) {
            inflate()

            indicatorIcon?.run {
                if (this.visibility != View.VISIBLE) {
                    this.visibility = View.VISIBLE
                }
            }
        } else {
            // Before the first inflate indicatorIcon is null, so hiding is a no-op and does not
            // inflate the stub.
            indicatorIcon?.run {
                if (this.visibility != View.GONE) {
                    this.visibility = View.GONE
                }
            }
        }
    }


    private fun inflate() {
        // A ViewStub can be inflated only once, because it removes itself from its parent, so a
        // second inflate would fail; this guard prevents that.
        if (inflatedView != null) {
            return
        }

        inflatedView = stub.inflate()
        indicatorIcon = inflatedView?.findViewById(VideoResourceIds.adjuster_indicator)
        // The icon starts with the normal glyph; only the progress container's icon switches to
        // closeIcon.
        indicatorIcon?.text = style.icon
    }


    /**
     * Drives the fade-out; the fade-in uses AlphaUpdateListener, and both write the same container
     * alpha.
     */
    private fun updateAlpha(animator: ValueAnimator) {
        container.alpha = animator.animatedValue as Float
    }

    private class FadeInRunnable(
        private val capturedView: View,
        private val capturedWidget: AdjusterWidget
    ) : Runnable {
        override fun run() {
            capturedWidget.animator?.cancel()
            // The fade-in runs from 0 to 1 over 300 ms and has no end listener, so the container
            // stays opaque until onEnd.
            capturedWidget.animator = ValueAnimator.ofFloat(0f, 1f).apply {
                this.duration = 300L
                this.interpolator = AnimatorInterpolators.defaultInterpolator()

                this.addUpdateListener(AlphaUpdateListener(capturedWidget))
                this.start()
            }
        }
    }

    private class AlphaUpdateListener(
        val capturedWidget: AdjusterWidget
    ) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            capturedWidget.container.alpha = animation.animatedValue as Float
        }
    }
}
