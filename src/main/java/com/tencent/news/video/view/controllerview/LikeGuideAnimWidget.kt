/*
 * Shows a Lottie hint animation for the double-tap like gesture and hides it either at once or by
 * fading out. showLikeGuideAnim stops any pending fade, sets flag 4 in BitFlags, makes the view
 * visible and opaque, puts the hint text into the animation and plays it from the start. Its end
 * or cancel leads to an immediate hide. hideLikeGuideAnim clears flag 4 and either sets GONE
 * directly or runs a fade that stops the Lottie animation and then sets GONE. onStop resets the
 * animation and hides at once.
 */
package com.tencent.news.video.view.controllerview

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.TextDelegate
import com.tencent.news.extension.inflateView
import com.tencent.news.kkvideo.experiment.getDoubleTapHint
import com.tencent.news.qnplayer.ui.widget.BitFlags
import com.tencent.news.ui.anim.AnimatorCallbackListener
import com.tencent.news.video.VideoResourceIds
import com.tencent.news.video.VideoResIds

/**
 * 手势点赞提示
 */
class LikeGuideAnimWidget : FrameLayout, LikeGuideAnimator {
    /** 点赞动效图 */
    private lateinit var guideAnim: LottieAnimationView

    /** 淡出隐藏动画 */
    private var fadeAnimator: ObjectAnimator? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Inflates with attach set to true, so the findViewById on the next line finds the Lottie
        // view inside this layout.
        inflateView(VideoResIds.likeGuideAnimLayout, this, true)
        guideAnim = findViewById(VideoResourceIds.likeGuideAnimView)
    }

    private fun setAnimationText() {
        val delegate = TextDelegate(guideAnim)
        // The hint text is read again on every show and replaces the text of the animation layer
        // keyed by this string.
        delegate.setText("TEXTsh", getDoubleTapHint())
        guideAnim.setTextDelegate(delegate)
    }

    /**
     * @param immediate 是否立刻隐藏。false - 渐渐淡出隐藏
     */
    override fun hideLikeGuideAnim(immediate: Boolean) {
        BitFlags.removeFlags(4)
        if (immediate) {
            if (visibility != View.GONE) {
                visibility = View.GONE
            }
        } else {
            // A fade runs only while the view is visible and the animation is still playing.
            // Otherwise this call only clears the flag and leaves visibility unchanged.
            if (visibility == View.VISIBLE && guideAnim.isAnimating()) {
                // Fades the whole layout, not just the Lottie view, from alpha 1 to 0 over 300 ms.
                val animator = ObjectAnimator.ofFloat(this, "alpha", 1.0f, 0f).setDuration(300)
                animator.interpolator = AccelerateDecelerateInterpolator()
                animator.addListener(object : AnimatorCallbackListener() {
                    override fun onAnimationEnd(animation: Animator) {
                        guideAnim.cancelAnimation()
                        if (visibility != View.GONE) {
                            visibility = View.GONE
                        }
                    }

                    // A cancelled fade still hides the view, the same as a finished one.
                    override fun onAnimationCancel(animation: Animator) {
                        guideAnim.cancelAnimation()
                        if (visibility != View.GONE) {
                            visibility = View.GONE
                        }
                    }
                })
                animator.start()
                // Kept so that showLikeGuideAnim can stop this fade.
                fadeAnimator = animator
            }
        }
    }

    fun onStop() {
        guideAnim.progress = 0f
        guideAnim.cancelAnimation()
        hideLikeGuideAnim(true)
    }

    override fun showLikeGuideAnim() {
        // Listeners are removed before cancel, so the fade's cancel callback cannot set GONE right
        // after the view is shown again.
        fadeAnimator?.removeAllListeners()
        fadeAnimator?.cancel()
        fadeAnimator = null
        BitFlags.addFlags(4)
        if (visibility != View.VISIBLE) {
            visibility = View.VISIBLE
        }
        // An interrupted fade may have left alpha below 1.
        alpha = 1f
        setAnimationText()
        guideAnim.progress = 0f
        // Earlier listeners are removed before a new one is added, so only this listener calls
        // the immediate hide when this animation ends or is cancelled.
        guideAnim.removeAllAnimatorListeners()
        guideAnim.addAnimatorListener(object : AnimatorCallbackListener() {
            override fun onAnimationCancel(animation: Animator) {
                hideLikeGuideAnim(true)
            }

            override fun onAnimationEnd(animation: Animator) {
                hideLikeGuideAnim(true)
            }
        })
        guideAnim.playAnimation()
    }
}
