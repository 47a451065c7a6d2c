/*
 * A horizontal button that switches between a "before" label and an "after" label beside a Lottie
 * icon to show a focused or unfocused state. Callers drive it through refreshState, which records
 * the state, sets both texts, and then does one of three things: animates the switch, jumps
 * straight to the final look, or resets to unfocused. The animated path plays the icon and runs
 * focusAnim. focusAnim keeps its outer AnimatorSet in focusAnimSet so that a later unfocus call
 * can cancel it. The labels' visibility and translationY are the shared state every path writes,
 * and only the unfocus path restores both offsets to zero.
 */
package com.tencent.news.qa.base.view.focus

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.animation.PathInterpolatorCompat

import com.airbnb.lottie.LottieAnimationView
import com.tencent.news.animator.AnimatorInterpolators
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.inflateView
import com.tencent.news.model.pojo.Item
import com.tencent.news.qa.base.R

class InviteQuestionFocusBtn @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * These lookups resolve on first read. init reads the icon only after inflateView has added
     * the layout, and the labels are first read later, so every lookup runs against inflated
     * children.
     */
    private val preLottieIconLazy by lazy { findChildView<LottieAnimationView>(com.tencent.news.res.R.id.iv_lottie_icon, this) }
    private val beforeFocusTextLazy by lazy { findChildView<TextView>(R.id.tv_before_focus_txt, this) }
    private val afterFocusTextLazy by lazy { findChildView<TextView>(R.id.tv_after_focus_txt, this) }

    /**
     * Set at the start of refreshState, before any animation runs, so isFocus() reports the
     * requested state even while the switch is still animating.
     */
    private var isFocus = false
    /**
     * Holds only the outer set from the latest animated focus. refreshState(false) cancels it and
     * clears the reference.
     */
    private var focusAnimSet: AnimatorSet? = null
    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    private var question: Item? = null

    init {
        // Attaches the layout to this view. This must happen before the lazy child lookups are
        // read on the next lines.
        inflateView(R.layout.one_line_view, this, true)
        gravity = Gravity.CENTER_VERTICAL
        preLottieIcon.setAnimationFromUrl(getLottieUrl())
        preLottieIcon.scale = 0.5f
    }

    // The "before" text slides up and out, then the "after" text rises from below,
    // overshoots upward and settles back at its resting position.
    private fun focusAnim() {
        // Stage one slides the before label from 0 to -focusOffset over 125 ms. It is made visible
        // at start and set GONE at end so it stops taking space once out of view.
        val beforeScope = AnimatorSet()
        val beforeUpAnim = ValueAnimator.ofFloat(0f, -getFocusOffset().toFloat())
        beforeUpAnim.interpolator = AnimatorInterpolators.slideOutInterpolator()
        beforeUpAnim.addUpdateListener {
            beforeFocusText.translationY = it.animatedValue as Float
        }
        beforeScope.play(beforeUpAnim)
        beforeScope.duration = 125
        beforeScope.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {}

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {
                beforeFocusText?.run {
                    if (visibility != View.VISIBLE) {
                        visibility = View.VISIBLE
                    }
                }
            }
        })
        beforeScope.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                beforeFocusText?.run {
                    if (visibility != View.GONE) {
                        visibility = View.GONE
                    }
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })

        // Final stage: the after label moves from -unfocusOffset down to 0, its resting place, and
        // stays visible at the end.
        val afterAlphaInAnim = AnimatorSet()
        val afterTransAnim = ValueAnimator.ofFloat(- getUnfocusOffset().toFloat(), 0f)
        afterTransAnim.interpolator = PathInterpolatorCompat.create(0.18f, 0f, 0.33f, 1f)
        afterTransAnim.addUpdateListener {
            afterFocusText.translationY = it.animatedValue as Float
        }
        afterAlphaInAnim.play(afterTransAnim)
        afterAlphaInAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                afterFocusText?.run {
                    if (visibility != View.VISIBLE) {
                        visibility = View.VISIBLE
                    }
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        afterAlphaInAnim.duration = 250

        val scope = AnimatorSet()
        // Middle stage. For example, with focusOffset 20 and unfocusOffset 6, the after label goes
        // from 20 to -6 here, then from -6 to 0 in the final stage, which gives the overshoot.
        val afterTransOutAnim = ValueAnimator.ofFloat(getFocusOffset().toFloat(),
            -getUnfocusOffset().toFloat())
        afterTransOutAnim.interpolator = AnimatorInterpolators.slideInInterpolator()
        afterTransOutAnim.addUpdateListener {
            afterFocusText.translationY = it.animatedValue as Float
        }
        // Runs the middle stage once beforeScope has ended and the 40 ms delay has passed, then
        // the final stage. The order is: before label out, after label up, after label settles.
        scope.play(afterTransOutAnim).after(beforeScope).after(40).before(afterAlphaInAnim)
        // An AnimatorSet's duration is applied to its child animations, so this length also
        // reaches the nested sets when the set starts.
        scope.duration = 125
        scope.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
                // Places the after label at its starting offset before making it visible, so it
                // does not show at its previous translation.
                afterFocusText.translationY = getFocusOffset().toFloat()
                afterFocusText?.run {
                    if (visibility != View.VISIBLE) {
                        visibility = View.VISIBLE
                    }
                }
            }
        })
        // Kept so a later unfocus can cancel the whole chain midway.
        focusAnimSet = scope
        scope.start()
    }

    private val afterFocusText: TextView
        get() = afterFocusTextLazy

    private val beforeFocusText: TextView
        get() = beforeFocusTextLazy

    private val preLottieIcon: LottieAnimationView
        get() = preLottieIconLazy

    fun isFocus() = isFocus

    fun getQuestion() = question

    /**
     * isAnim matters only when isFocus is true; the unfocused state is always applied without
     * animation.
     */
    fun refreshState(isFocus: Boolean, isAnim: Boolean, beforeText: String, afterText: String) {
        this.isFocus = isFocus
        beforeFocusText.text = beforeText
        afterFocusText.text = afterText

        if (isFocus) {
            if (isAnim) {
                preLottieIcon.playAnimation()
                focusAnim()
            } else {
                // Non-animated focus jumps the icon to its last frame and swaps the labels
                // directly, leaving their translations unchanged.
                preLottieIcon.progress = 1f
                afterFocusText?.run {
                    if (visibility != android.view.View.VISIBLE) {
                        visibility = android.view.View.VISIBLE
                    }
                }
                beforeFocusText?.run {
                    if (visibility != android.view.View.GONE) {
                        visibility = android.view.View.GONE
                    }
                }
            }
        } else {
            // Cancelling runs first, so any listener fired by the cancel cannot undo the
            // visibility and offsets set below.
            focusAnimSet?.cancel()
            focusAnimSet = null
            preLottieIcon.cancelAnimation()
            preLottieIcon.progress = 0f
            afterFocusText?.run {
                if (visibility != android.view.View.GONE) {
                    visibility = android.view.View.GONE
                }
            }
            beforeFocusText?.run {
                if (visibility != android.view.View.VISIBLE) {
                    visibility = android.view.View.VISIBLE
                }
            }
            // An animated focus leaves the before label at -focusOffset; without this reset it
            // would reappear shifted upward.
            beforeFocusText.translationY = 0f
            afterFocusText.translationY = 0f
        }
    }

    fun setQuestion(question: Item?) {
        this.question = question
    }
}
