/*
 * For the pass-by flash, the reverse repeat fires this once per run, adding a PassByResetListener
 * to the same animator so that the run's end restores the background color.
 */
package com.tencent.news.module.webdetails.contenttab.view

import android.animation.Animator
import android.animation.ValueAnimator

class PassByAnimationListener constructor(
    private val valueAnimator: ValueAnimator, private val view: ContentTabIndicatorView
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {
        valueAnimator.addListener(PassByResetListener(view))
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
    }

}
