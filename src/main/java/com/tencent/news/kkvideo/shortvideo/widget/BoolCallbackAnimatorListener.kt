/*
 * Adapts an Animator listener so that start and end each call their callback with one Boolean
 * fixed at construction.
 */
package com.tencent.news.kkvideo.shortvideo.widget

import android.animation.Animator

class BoolCallbackAnimatorListener(
        private val onStart: (Boolean) -> Unit,
        private val value: Boolean,
        private val onEnd: (Boolean) -> Unit
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        onStart(value)
    }

    override fun onAnimationEnd(animation: Animator) {
        onEnd(value)
    }

    /**
     * Cancel needs no callback here, because Android still calls onAnimationEnd after a cancel.
     */
    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
