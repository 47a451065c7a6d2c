/*
 * When the flash animator ends, including after a cancelled run, it forces the view's fill back to
 * the background color and redraws it.
 */
package com.tencent.news.module.webdetails.contenttab.view

import android.animation.Animator

class PassByResetListener constructor(private val view: ContentTabIndicatorView) : Animator.AnimatorListener {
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
