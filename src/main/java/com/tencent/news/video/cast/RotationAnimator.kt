/*
 * A ValueAnimator that spins the target view one full turn per second, repeating until cancelled,
 * and puts the view back at 0 degrees on start and on cancel.
 */
package com.tencent.news.video.cast

import android.animation.ValueAnimator
import android.view.View

/**
 * 旋转动画
 * @param targetView 目标view
 */
class RotationAnimator(private val targetView: View) : ValueAnimator() {
    init {
        setFloatValues(0f, 360f)
        setDuration(1000L)
        setRepeatCount(ValueAnimator.INFINITE)
        addUpdateListener { animator -> this.updateRotation(animator) }
        // A null interpolator gives linear interpolation, so the spin speed stays constant.
        setInterpolator(null)
    }

    private fun updateRotation(animator: ValueAnimator) {
        val angle = animator.getAnimatedValue() as Float
        targetView.setRotation(angle)
    }

    override fun cancel() {
        super.cancel()
        targetView.setRotation(0f)
    }

    override fun start() {
        super.start()
        targetView.setRotation(0f)
    }
}
