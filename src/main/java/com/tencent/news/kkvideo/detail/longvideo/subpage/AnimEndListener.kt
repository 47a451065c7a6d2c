/*
 * Adapts a Kotlin lambda to Animator.AnimatorListener, running it when an animation ends and
 * ignoring the start, repeat and cancel callbacks.
 */
package com.tencent.news.kkvideo.detail.longvideo.subpage

import android.animation.Animator

class AnimEndListener(private val onEnd: () -> Unit) : Animator.AnimatorListener {

    override fun onAnimationEnd(animation: Animator) {
        onEnd()
    }

    override fun onAnimationRepeat(animation: Animator) = Unit
    override fun onAnimationCancel(animation: Animator) = Unit
    override fun onAnimationStart(animation: Animator) = Unit
}
