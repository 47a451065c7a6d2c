/*
 * Holds one shared pair of vertical slide animators for the half-page top bar: show eases from a
 * negative offset to 0, hide eases back, each lasting 250 ms.
 */
package com.tencent.news.video.list.cell.detail

import android.animation.ValueAnimator
import androidx.core.view.animation.PathInterpolatorCompat
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.video.VideoIconIds

object HalfPageAnimConfig {
    /**
     * Negated pixel size of the pause icon, so the hidden position sits one icon-size above the
     * resting place.
     */
    val translationOffset = -DimenUtils.getDimens(VideoIconIds.pause_icon).toFloat()
    val showInterpolator = PathInterpolatorCompat.create(0.167f, 0.167f, 0.200f, 1.000f)
    val showAnim = ValueAnimator.ofFloat(translationOffset, 0f).apply {
        interpolator = showInterpolator
        duration = 250
    }
    val hideInterpolator = PathInterpolatorCompat.create(0.800f, 0.000f, 0.833f, 0.833f)
    val hideAnim = ValueAnimator.ofFloat(0f, translationOffset).apply {
        interpolator = hideInterpolator
        duration = 250
    }
}
