/*
 * When the animator it is attached to ends, including after a cancel, it sets the view's fill to
 * the background color and requests a redraw.
 */
package com.tencent.news.module.webdetails.contenttab.view

import android.animation.Animator

class NoSelectResetListener constructor(private val view: ContentTabIndicatorView) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationCancel(animator: Animator) {

    }

    override fun onAnimationEnd(animator: Animator) {
        view.apply {
            painColor = ContentTabIndicatorView.getBackgroundColor()
            invalidate()
        }
    }

    override fun onAnimationStart(animator: Animator) {

    }
}
