/*
 * Listener that starts a follow-up AnimatorSet when an animation ends, so that sets can run one
 * after another.
 */
package com.tencent.news.qa.view.page

import android.animation.Animator
import android.animation.AnimatorSet

class ChainedAnimatorListener(private val chain: Boolean, private val nextSet: AnimatorSet?) : Animator.AnimatorListener {

    override fun onAnimationEnd(animator: Animator) {
        // Nothing starts when chain is false or nextSet is null, so the sequence stops at this
        // animation.
        if (chain) {
            nextSet?.start()
        }
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
    }
}
