/*
 * Runs a hide-then-show cycle on a view with ValueAnimators: a fade from alpha 1 to 0 over 250 ms
 * that ends by hiding the view, and a slide from translationY 53 to 0 over 292 ms. Hiding leaves
 * the view at offset 53, which is where the slide animator starts. The cancel helpers let a caller
 * stop a running animation before starting the opposite one.
 */
package com.tencent.ilive.uicomponent.chatcomponent.v2

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import androidx.core.view.animation.PathInterpolatorCompat

object AnimationUtils {

    /**
     * Returns true when the view is already visible, or when a running fade-out was cancelled
     * here. Returns false otherwise, including for a null view. If the animator came from
     * fadeOutAndHide, cancelling it runs that end handler, which hides the view.
     */
    fun cancelIfShown(view: View?, fadeOutAnimator: ValueAnimator?): Boolean {
        if (view?.visibility == View.VISIBLE) return true
        if (fadeOutAnimator?.isRunning == true) {
            fadeOutAnimator.cancel()
            return true
        }
        return false
    }

    /**
     * A null anchor returns false. A view that is not visible returns true, and so does a running
     * slide that gets cancelled here.
     */
    fun cancelIfHidden(anchor: View?, slideFadeAnimator: ValueAnimator?): Boolean {
        if (anchor == null) return false
        if (anchor.visibility != View.VISIBLE) return true
        if (slideFadeAnimator?.isRunning == true) {
            slideFadeAnimator.cancel()
            return true
        }
        return false
    }

    /**
     * The cast needs an animator built with ofFloat, like the two created below. Any other value
     * type throws ClassCastException.
     */
    fun applyAlpha(target: View, animator: ValueAnimator) {
        target.alpha = animator.animatedValue as Float
    }

    fun applyTranslationY(target: View, animator: ValueAnimator) {
        target.translationY = animator.animatedValue as Float
    }


    fun slideIntoPlace(animator: ValueAnimator?, target: View?) {
        if (animator == null) return
        val target = target ?: return
        val interpolator = PathInterpolatorCompat.create(0.17f, 0.17f, 0.0f, 1.0f)
        animator.interpolator = interpolator
        // Each call adds listeners without removing old ones, so reusing one animator keeps
        // earlier listeners attached. Cancel goes through the end handler, so the view always
        // lands at offset 0.
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                target.translationY = 0f
            }

            override fun onAnimationCancel(animation: Animator) {
                onAnimationEnd(animation)
            }

            override fun onAnimationRepeat(animation: Animator) {}
        })
        animator.addUpdateListener { applyTranslationY(target, it) }
        animator.start()
    }

    fun fadeOutAndHide(animator: ValueAnimator?, target: View?) {
        if (animator == null) return
        val target = target ?: return
        val interpolator = PathInterpolatorCompat.create(0.17f, 0.17f, 0.67f, 1.0f)
        animator.interpolator = interpolator
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            // After hiding, alpha is restored to 1 and the offset is set to 53, so the next
            // slideIntoPlace starts from below its final position.
            override fun onAnimationEnd(animation: Animator) {
                target.visibility = View.GONE
                target.alpha = 1f
                target.translationY = 53f
            }

            override fun onAnimationCancel(animation: Animator) {
                onAnimationEnd(animation)
            }

            override fun onAnimationRepeat(animation: Animator) {}
        })
        // For example, an animatedValue of 0.4 draws the view at 40% opacity.
        animator.addUpdateListener { applyAlpha(target, it) }
        animator.start()
    }

    fun createFadeOutAnimator(): ValueAnimator {
        val fadeOutAnimator = ValueAnimator.ofFloat(1f, 0f).setDuration(250)
        return fadeOutAnimator
    }

    fun createSlideOutAnimator(): ValueAnimator {
        val slideFadeAnimator = ValueAnimator.ofFloat(53f, 0f).setDuration(292)
        return slideFadeAnimator
    }

}
