/*
 * Plays a press bounce on a view: scaleX and scaleY shrink together from 1.0 to 0.85 over 167 ms,
 * then grow back to 1.0 over 200 ms. The JvmName lets Java callers reach it as
 * CarScaleAnimator.playScaleBounce.
 */
@file:JvmName("CarScaleAnimator")

package com.tencent.news.car.config

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.PathInterpolator

fun playScaleBounce(view: View) {
    val scaleDownX = ObjectAnimator.ofFloat(view, "scaleX", *floatArrayOf(1.0f, 0.85f)).apply {
        duration = 167L
        interpolator = PathInterpolator(0.17f, 0.17f, 0.0f, 0.84f)
    }
    val scaleDownY = ObjectAnimator.ofFloat(view, "scaleY", *floatArrayOf(1.0f, 0.85f)).apply {
        duration = 167L
        interpolator = PathInterpolator(0.17f, 0.17f, 0.0f, 0.84f)
    }
    val scaleUpX = ObjectAnimator.ofFloat(view, "scaleX", *floatArrayOf(0.85f, 1.0f)).apply {
        duration = 200L
        // A negative second control value makes the curve dip below its start, so the view briefly
        // shrinks a little further before growing back.
        interpolator = PathInterpolator(0.19f, -0.28f, 0.26f, 1.0f)
    }
    val scaleUpY = ObjectAnimator.ofFloat(view, "scaleY", *floatArrayOf(0.85f, 1.0f)).apply {
        duration = 200L
        interpolator = PathInterpolator(0.19f, -0.28f, 0.26f, 1.0f)
    }
    AnimatorSet().apply {
        // Each builder call anchors on scaleDownX, so both scale-up animators start together when
        // it ends, giving a 367 ms bounce.
        play(scaleDownX).with(scaleDownY).before(scaleUpX).before(scaleUpY)
    }.start()
}
