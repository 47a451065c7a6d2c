/*
 * Listener that shows the title bar's title only when an animation is cancelled; end, repeat and
 * start do nothing.
 */
package com.tencent.news.qa.view.page

import android.animation.Animator

class AppearAnimListener(private val titleBar: QATitleBar) : Animator.AnimatorListener {

    override fun onAnimationCancel(animator: Animator) {
        titleBar.showTitle()
    }

    override fun onAnimationEnd(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
    }
}
