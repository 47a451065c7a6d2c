/*
 * When the animator it is attached to ends, even through a cancel, it sets the view's fill to the
 * indicator color and requests a redraw.
 */
package com.tencent.news.module.webdetails.contenttab.view

import android.animation.Animator

class SelectResetListener constructor(private val view: ContentTabIndicatorView) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationCancel(animator: Animator) {

    }

    override fun onAnimationEnd(animator: Animator) {
        view.apply {
            painColor = ContentTabIndicatorView.getCircleColor()
            invalidate()
        }
    }

    override fun onAnimationStart(animator: Animator) {

    }
}
