/*
 * An abstract FrameLayout that slides itself down into view and back up by animating translationY
 * between minus its measured height and zero. A showing flag makes repeated show or hide calls do
 * nothing. showWithAnimation measures the view first if it has no height yet and then calls
 * startExpandAnimation, while hideWithAnimation calls startCollapseAnimation. While the view is
 * showing, dispatchTouchEvent asks the subclass's shouldHideWhenTouchOutside and, if that returns
 * true, hides the view and consumes the event. Each method first checks PatchRedirectCenter and,
 * when a redirector exists, delegates to it and skips the local body.
 */
package com.tencent.news.channel.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.animation.PathInterpolatorCompat
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.extension.isFalse
import com.tencent.news.extension.isTrue
import com.tencent.news.ui.anim.AnimatorCallbackListener
import com.tencent.news.utils.platform.ScreenUtils
import kotlin.jvm.JvmOverloads

abstract class AbsVerticalSubChannelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The one animator shared by expand and collapse. Each start cancels the previous one, so a
     * hide issued mid-show takes over rather than running alongside it.
     */
    private var animator: Animator? = null

    /**
     * Flipped when an animation starts, not when it ends, so state changes at once even while the
     * slide is still running.
     */
    private var showing = false

    init {
        val redirector = PatchRedirectCenter.getRedirector(10302, 1.toShort())
        if (redirector != null) {
            redirector.redirect(
                1.toShort(), *arrayOf<Any?>(
                    this,
                    context,
                    attrs,
                    defStyleAttr
                )
            )
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(10302, 7.toShort())
        return if (redirector != null) {
            redirector.redirect(
                7.toShort(),
                this, ev
            ) as Boolean
        } else if (showing.isTrue && shouldHideWhenTouchOutside(ev)) {
            hideWithAnimation(
                AnimatorCallbackListener(),
                false
            )
            // Returning true consumes the touch that triggered the hide, so no child view receives
            // it. The hide uses a fresh listener and the 160 ms duration.
            true
        } else super.dispatchTouchEvent(ev)
    }

    fun hideWithAnimation(listener: Animator.AnimatorListener, immediately: Boolean) {
        val redirector = PatchRedirectCenter.getRedirector(10302, 4.toShort())
        if (redirector != null) {
            redirector.redirect(
                4.toShort(), *arrayOf<Any?>(
                    this,
                    listener,
                    immediately
                )
            )
            return
        }
        // If the view is already hidden, nothing happens; showing is cleared before the collapse
        // begins.
        if (showing.isTrue) {
            showing = false
            // Example: with a measured height of 300, translationY goes from 0 to -300 over 160
            // ms, or in 0 ms when immediately is true.
            startCollapseAnimation(
                this@AbsVerticalSubChannelView,
                listener,
                0F,
                -measuredHeight.toFloat(),
                if (immediately.isTrue) 0L else 160L
            )
        }
    }

    /**
     * getHitRect gives v's bounds in its parent's coordinates, so the event must use that same
     * coordinate space for the check to be meaningful.
     */
    fun isInsideTouch(v: View, event: MotionEvent): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(10302, 8.toShort())
        return if (redirector != null) {
            redirector.redirect(
                8.toShort(),
                this, v, event
            ) as Boolean
        } else if (v != null && event != null) {
            val rect = Rect()
            v.getHitRect(rect)
            // Touch coordinates are truncated to ints before the containment test.
            rect.contains(event.x.toInt(), event.y.toInt())
        } else false
    }

    fun showWithAnimation(parent: ViewGroup?, listener: Animator.AnimatorListener, immediately: Boolean) {
        val redirector = PatchRedirectCenter.getRedirector(10302, 3.toShort())
        if (redirector != null) {
            redirector.redirect(
                3.toShort(), *arrayOf<Any?>(
                    this,
                    parent,
                    listener,
                    immediately
                )
            )
            return
        }
        if (showing.isFalse) {
            showing = true
            // Before the first layout the measured height is 0, so the slide would start at 0 and
            // not be visible. Measuring first supplies a real height.
            if (measuredHeight <= 0) {
                // The width is exact: the parent's measured width, or the usable screen width when
                // there is no parent. A height spec of mode 0 (UNSPECIFIED) lets the view report
                // its natural height.
                this@AbsVerticalSubChannelView.measure(
                    MeasureSpec.makeMeasureSpec(
                        parent?.measuredWidth ?: ScreenUtils.getUsableWidth(),
                        MeasureSpec.EXACTLY
                    ),
                    MeasureSpec.makeMeasureSpec(0, 0)
                )
            }

            // Slides from a full height above its resting place down to 0 over 330 ms, or
            // instantly when immediately is true.
            startExpandAnimation(
                this@AbsVerticalSubChannelView,
                listener,
                -measuredHeight.toFloat(),
                0F,
                if (immediately.isTrue) 0L else 330L
            )
        }
    }

    /**
     * Called on every dispatched touch, but only while showing; returning true makes the base
     * class hide the view and swallow the event.
     */
    abstract fun shouldHideWhenTouchOutside(ev: MotionEvent): Boolean

    /**
     * When target is null, nothing starts and the current animator keeps running.
     */
    fun startCollapseAnimation(target: View?, listener: Animator.AnimatorListener, start: Float, end: Float, duration: Long) {
        val redirector = PatchRedirectCenter.getRedirector(10302, 6.toShort())
        if (redirector != null) {
            redirector.redirect(
                6.toShort(),
                this,
                target,
                listener,
                start,
                end,
                duration
            )
            return
        }
        if (target != null) {
            // Cancelling the previous animator fires its own listeners' cancel and end callbacks
            // before the new animation is set up.
            animator?.cancel()
            animator = ObjectAnimator.ofFloat(target, "translationY", start, end)
            // Cubic Bezier easing for the collapse; the expand uses a different curve.
            animator?.interpolator = PathInterpolatorCompat.create(0.33f, 0f, 0.83f, 0.83f)
            animator?.setDuration(duration)
            // The caller's listener is attached only to this new animator, so it receives only
            // this animation's callbacks.
            animator?.addListener(listener)
            animator?.start()
        }
    }

    fun startExpandAnimation(target: View?, listener: Animator.AnimatorListener, start: Float, end: Float, duration: Long) {
        val redirector = PatchRedirectCenter.getRedirector(10302, 5.toShort())
        if (redirector != null) {
            redirector.redirect(
                5.toShort(),
                this,
                target,
                listener,
                start,
                end,
                duration
            )
            return
        }
        if (target != null) {
            animator?.cancel()
            // Same setup as the collapse, differing only in easing curve and in the start and end
            // values the caller passes.
            animator = ObjectAnimator.ofFloat(target, "translationY", start, end)
            animator?.interpolator = PathInterpolatorCompat.create(0.17f, 0.17f, 0.1f, 1f)
            animator?.setDuration(duration)
            animator?.addListener(listener)
            animator?.start()
        }
    }
}
