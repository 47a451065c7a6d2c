/*
 * Listens to the fade toward the background color. Its only action comes on a repeat, where it
 * attaches a NoSelectResetListener to the same animator so the animator's end forces the
 * background color.
 */
package com.tencent.news.module.webdetails.contenttab.view

import android.animation.Animator
import android.animation.ValueAnimator

class NoSelectAnimationListener constructor(
    private val valueAnimator: ValueAnimator, private val view: ContentTabIndicatorView
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {
        valueAnimator.addListener(NoSelectResetListener(view))
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
    }

}
