/*
 * Listens to the fade toward the indicator color. On a repeat it attaches a SelectResetListener to
 * the same animator, so the animator's end settles the fill on the indicator color.
 */
package com.tencent.news.module.webdetails.contenttab.view

import android.animation.Animator
import android.animation.ValueAnimator

class SelectAnimationListener constructor(
    private val valueAnimator: ValueAnimator, private val view: ContentTabIndicatorView
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {
        valueAnimator.addListener(SelectResetListener(view))
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
    }

}
