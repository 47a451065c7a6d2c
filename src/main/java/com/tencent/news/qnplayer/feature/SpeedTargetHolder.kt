/*
 * Holds lambdas that yield a playback speed and a target view; the speed lambda can be replaced
 * later.
 */
package com.tencent.news.qnplayer.feature

import android.view.View

/**
 * 持有倍速与目标视图的获取方法
 */
class SpeedTargetHolder(
    private var speedGetter: () -> Float,
    private var viewGetter: () -> View?,
    velocityX: Float = 0f
) {
    fun setSpeedGetter(getter: () -> Float) {
        speedGetter = getter
    }
}
