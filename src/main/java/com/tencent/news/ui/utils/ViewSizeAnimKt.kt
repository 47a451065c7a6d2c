/*
 * Animates a view's layout width and height between start and end values over 200 ms with
 * ease-in-out timing. createSizeAnimator builds an animator that runs a fraction from 0 to 1, and
 * each frame calls applySizeStep, which interpolates through lerp; the caller must start the
 * returned animator.
 */
package com.tencent.news.ui.utils

import android.view.View

fun createSizeAnimator(
    view: View,
    startWidth: Int = 0,
    endWidth: Int = 0,
    startHeight: Int = 0,
    endHeight: Int = 0
): android.animation.ValueAnimator {
    return android.animation.ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 200
        interpolator = android.view.animation.AccelerateDecelerateInterpolator()
        addUpdateListener { animator -> applySizeStep(view, startWidth, endWidth, startHeight, endHeight, animator) }
    }
}

fun applySizeStep(
    view: View,
    startWidth: Int,
    endWidth: Int,
    startHeight: Int,
    endHeight: Int,
    animator: android.animation.ValueAnimator
) {
    val t = animator.animatedValue as Float
    val layout = view.layoutParams
    // A dimension whose start equals its end is left untouched, so the default 0 and 0 keeps the
    // current width.
    if (startWidth != endWidth) {
        // For example, start 100, end 300 and t 0.5 give 200; toInt truncates fractional pixels.
        layout.width = lerp(startWidth.toFloat(), endWidth.toFloat(), t).toInt()
    }
    if (startHeight != endHeight) {
        layout.height = lerp(startHeight.toFloat(), endHeight.toFloat(), t).toInt()
    }
    // Changing layoutParams alone does not trigger a new layout pass, so requestLayout is needed.
    view.requestLayout()
}

fun lerp(a: Float, b: Float, fraction: Float): Float {
    // For example, lerp(10, 20, 0.25) is 12.5; fractions outside 0 to 1 would extrapolate.
    return a + (b - a) * fraction
}
