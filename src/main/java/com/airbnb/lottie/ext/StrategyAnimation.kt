@file:JvmName("StrategyAnimation")

package com.airbnb.lottie.ext

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable

/**
 * The fork's LottieAnimationView.playAnimation(PlayStrategy), which the served lottie lacks: plays
 * the strategy's progress segment (backwards when reverse, repeated when loop), tells its listener
 * when the segment starts (onAnimationStart) and when it ends (onAnimationEnd), then goes on with the next strategy of the
 * chain. A new strategy played on the same view replaces the one still running.
 */
fun LottieAnimationView.playAnimation(strategy: PlayStrategy?) {
    if (strategy == null) {
        return
    }
    running.remove(this)?.let { removeAnimatorListener(it) }
    val start = strategy.startProgress
    val end = strategy.endProgress
    setMinAndMaxProgress(Math.min(start, end), Math.max(start, end))
    speed = if (strategy.isReverse) -Math.abs(speed) else Math.abs(speed)
    repeatCount = when {
        !strategy.isLoop -> 0
        strategy.loopCnt >= Int.MAX_VALUE -> LottieDrawable.INFINITE
        else -> Math.max(0, strategy.loopCnt.toInt() - 1)
    }
    val listener = object : AnimatorListenerAdapter() {
        private var cancelled = false

        override fun onAnimationCancel(animation: Animator) {
            cancelled = true
        }

        override fun onAnimationEnd(animation: Animator) {
            removeAnimatorListener(this)
            if (running[this@playAnimation] === this) {
                running.remove(this@playAnimation)
            }
            if (cancelled) {
                return
            }
            strategy.animationListener?.onAnimationEnd(strategy)
            strategy.nextStrategy?.let { playAnimation(it) }
        }
    }
    running[this] = listener
    addAnimatorListener(listener)
    progress = if (strategy.isReverse) end else start
    strategy.animationListener?.onAnimationStart(strategy)
    playAnimation()
}

// The strategy listener each view is running, so that a newly played strategy replaces it.
private val running = java.util.WeakHashMap<LottieAnimationView, Animator.AnimatorListener>()
