/*
 * Fades out a floating layer, its shadow and its bottom view, and moves the floating layer upward,
 * as the slide offset grows. The other callbacks only pass through to the PageTransitionListener
 * defaults.
 */
package com.tencent.news.kkvideo.shortvideov2.transition.float_

import android.view.View
import android.view.animation.Interpolator
import androidx.core.view.animation.PathInterpolatorCompat
import com.tencent.news.extension.getDimenFloat
import com.tencent.news.kkvideo.shortvideov2.transition.PageTransitionListener
import com.tencent.news.res.ResourceIds

/**
 * 浮层转场
 */
class FloatTransition(
    private var floatingView: View,
    private var shadowView: View?,
    private var bottomView: View?
) : PageTransitionListener {

    /**
     * 浮层进场移动的距离
     */
    private var translationDistance = getDimenFloat(ResourceIds.floatTranslationDistance)

    private var interpolator: Interpolator

    /**
     * Set to 1.875 in init, so the animation is complete once slideOffset reaches about 0.533.
     */
    private var scaleFactor = 0f

    init {
        interpolator = PathInterpolatorCompat.create(0.33f, 0.0f, 0.67f, 1f)
        scaleFactor = 1.875f
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        super.onVisibilityChanged(isVisible)
    }

    override fun onExpandChanged(isExpand: Boolean) {
        super.onExpandChanged(isExpand)
    }

    override fun onSlide(slideOffset: Float) {
        // Offset 0 gives value 0, so the views are fully visible and unshifted; any offset from
        // about 0.533 upward gives value 1.
        val value = interpolator.getInterpolation((slideOffset * scaleFactor).coerceAtMost(1f))
        val alpha = 1 - value
        floatingView.alpha = alpha
        shadowView?.alpha = alpha
        bottomView?.alpha = alpha
        // A negative translation moves the floating layer up, by as much as translationDistance at
        // full progress.
        floatingView.translationY = translationDistance * -value
    }

    override fun onStateChanged(newState: Boolean) {
        super.onStateChanged(newState)
    }

}
