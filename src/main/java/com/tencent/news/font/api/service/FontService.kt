package com.tencent.news.font.api.service

import android.graphics.Paint
import android.text.style.MetricAffectingSpan
import android.widget.TextView
import androidx.annotation.StringRes
import com.airbnb.lottie.LottieAnimationView

/**
 * Shared contract for each font variant; which variant a view gets depends only on the interface
 * it is looked up by.
 */
interface FontService {

    fun isEnabled(): Boolean

    fun reset()

    @StringRes
    fun getTitleRes(): Int

    fun applyFont(textView: TextView)

    /**
     * The Paint may be null, so implementations must handle it.
     */
    fun applyPaint(paint: Paint?)

    /**
     * The view may be null, so implementations must handle it.
     */
    fun applyLottie(view: LottieAnimationView?)

    /**
     * May return null when no span applies.
     */
    fun createSpan():MetricAffectingSpan?
}
