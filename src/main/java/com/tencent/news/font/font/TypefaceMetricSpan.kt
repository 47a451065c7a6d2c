/*
 * A metric-affecting span that sets its mutable typeface on the paint for both measuring and
 * drawing, passing null straight through.
 */
package com.tencent.news.font.font

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class TypefaceMetricSpan(
    var typeface: Typeface?,
) : MetricAffectingSpan() {
    override fun updateMeasureState(paint: TextPaint) {
        paint.typeface = typeface
    }

    override fun updateDrawState(paint: TextPaint) {
        paint.typeface = typeface
    }
}
