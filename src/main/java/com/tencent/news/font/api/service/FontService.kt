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

    fun reset() {
        // a font with nothing to register keeps the default
    }

    @StringRes
    fun getTitleRes(): Int

    fun applyFont(textView: TextView) {
        // a font that is not for text views leaves them as they are
    }

    /**
     * The Paint may be null, so implementations must handle it.
     */
    fun applyPaint(paint: Paint?) {
        // a font that is not for paints leaves them as they are
    }

    /**
     * The view may be null, so implementations must handle it.
     */
    fun applyLottie(view: LottieAnimationView?) {
        // a font that is not for animations leaves them as they are
    }

    /**
     * May return null when no span applies.
     */
    fun createSpan():MetricAffectingSpan?
}
