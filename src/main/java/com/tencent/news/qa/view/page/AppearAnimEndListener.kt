/*
 * Listener that shows the title bar's title once an animation ends; the start, repeat and cancel
 * callbacks do nothing.
 */
package com.tencent.news.qa.view.page

import android.animation.Animator

class AppearAnimEndListener(private val titleBar: QATitleBar) : Animator.AnimatorListener {

    /**
     * The Android framework also calls this after a cancel, so a cancelled animation still shows
     * the title.
     */
    override fun onAnimationEnd(animator: Animator) {
        titleBar.showTitle()
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
    }
}
