package com.tencent.news.biz.channel724.view

import android.view.animation.Interpolator
import androidx.core.view.animation.PathInterpolatorCompat
import com.tencent.news.extension.getDimenFloat
import com.tencent.news.res.ResourceIds

/**
 * 724频道内的各种动画、特效
 */
internal object Channel724Animation {
    /**
     * 动画插值器
     */
    val interpolator: Interpolator =
        PathInterpolatorCompat.create(0.167f, 0.0f, 0.833f, 0.833f)

    /**
     * 最大偏移量
     */
    val maxOffset: Float = getDimenFloat(ResourceIds.channel724MaxOffset)
}
