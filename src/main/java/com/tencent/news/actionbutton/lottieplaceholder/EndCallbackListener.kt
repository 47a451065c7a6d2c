/*
 * Runs a one-shot callback when a Lottie animation ends: onAnimationEnd invokes the callback, then
 * posts a task through the task dispatcher that removes this listener from the view it was built
 * with.
 */
package com.tencent.news.actionbutton.lottieplaceholder

import android.animation.Animator
import com.airbnb.lottie.LottieAnimationView
import com.tencent.news.task.entry.TaskBridge

/**
 * 动画结束时回调，并在之后移除自身
 */
class EndCallbackListener(
    endCallback: () -> Unit,
    animatedView: LottieAnimationView
) : Animator.AnimatorListener {
    private val endCallback: () -> Unit
    private val animatedView: LottieAnimationView

    init {
        this.endCallback = endCallback
        this.animatedView = animatedView
    }

    override fun onAnimationStart(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        endCallback.invoke()
        // Removal is posted rather than done inline, so it takes effect after this end event
        // returns; the start, cancel and repeat events are ignored.
        TaskBridge.getDispatcher()
            .post(Runnable { detachListener(animatedView, this@EndCallbackListener) })
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }

    companion object {
        @JvmStatic
        fun detachListener(view: LottieAnimationView, listener: EndCallbackListener) {
            view.removeAnimatorListener(listener)
        }
    }
}
