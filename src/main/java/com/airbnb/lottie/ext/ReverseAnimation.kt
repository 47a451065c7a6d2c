@file:JvmName("ReverseAnimation")

package com.airbnb.lottie.ext

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.airbnb.lottie.LottieAnimationView

/**
 * The fork's LottieAnimationView.reverseAnimation(), which the served lottie lacks: plays the
 * animation once backwards from the current frame. The speed is negated for that run only and
 * restored when it ends, so a later playAnimation() plays forwards again.
 */
fun LottieAnimationView.reverseAnimation() {
    val forwardSpeed = Math.abs(speed)
    speed = -forwardSpeed
    addAnimatorListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            removeAnimatorListener(this)
            speed = forwardSpeed
        }
    })
    resumeAnimation()
}
