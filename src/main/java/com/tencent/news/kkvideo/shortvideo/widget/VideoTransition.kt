package com.tencent.news.kkvideo.shortvideo.widget

import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator

/**
 * 定义组件级别的过渡动画。
 */
interface VideoTransition {

    /**
     * Null leaves easing to the implementation; outInterpolator is the separate easing for exit
     * animations.
     */
    val interpolator: Interpolator?
        get() = null

    val outInterpolator: Interpolator?
        get() = null

    val isReversed: Boolean
        get() = false

    val startDelay: Long?
        get() = null

    val endDelay: Long?
        get() = null

    /**
     * The animate methods default to no-ops, so onStart and onEnd are never called unless an
     * implementation overrides them.
     */
    fun canAnimate(): Boolean = true

    /**
     * Whether the transition takes a tap on the panel's mask for itself, so the panel does not
     * close on it (VerticalVideoCommentWidget); by default it does not.
     */
    fun interceptMaskClick(): Boolean = false

    fun animateIn(view: View, container: ViewGroup?, onStart: () -> Unit, onEnd: () -> Unit) {
    }

    fun animateOut(view: View, container: ViewGroup?, onStart: () -> Unit, onEnd: () -> Unit) {
    }

    /**
     * The switch variants pass a Boolean to both callbacks, whose value the implementation
     * chooses.
     */
    fun animateSwitchIn(
        outgoing: View,
        incoming: View,
        container: View,
        onStart: (Boolean) -> Unit,
        onEnd: (Boolean) -> Unit,
    ) {
    }

    fun animateSwitchOut(
        outgoing: View,
        incoming: View,
        container: View,
        onStart: (Boolean) -> Unit,
        onEnd: (Boolean) -> Unit,
    ) {
    }
}
