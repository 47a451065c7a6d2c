/*
 * Adapts an Animator listener to two plain callbacks, one called at start and one at end.
 */
package com.tencent.news.kkvideo.shortvideo.widget

import android.animation.Animator

class StartEndAnimatorListener(
        private val onStart: () -> Unit,
        private val onEnd: () -> Unit
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        onStart()
    }

    override fun onAnimationEnd(animation: Animator) {
        onEnd()
    }

    /**
     * Cancel needs no callback, because Android still calls onAnimationEnd after a cancel.
     */
    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
