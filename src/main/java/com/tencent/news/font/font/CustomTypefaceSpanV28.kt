/*
 * Replaces the paint's typeface with a fixed one for both measuring and drawing. Where the
 * previous typeface was bold or italic and the new one is not, it fakes the missing style with
 * fake bold or a negative skew.
 */
package com.tencent.news.font.font

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class CustomTypefaceSpanV28(private val newType: Typeface) : TypefaceSpan("") {

    override fun updateMeasureState(paint: TextPaint) {
        applyStyle(paint, newType)
    }

    override fun updateDrawState(paint: TextPaint) {
        applyStyle(paint, newType)
    }

    companion object {
        //新字体缺少的粗体/斜体用伪粗体和倾斜来模拟
        private fun applyStyle(paint: Paint, newType: Typeface) {
            val oldTypeface = paint.typeface
            val oldStyle = oldTypeface?.style ?: 0
            val newStyle = newType.style
            // The delta keeps style bits set on the old typeface but absent from the new one, e.g.
            // old BOLD_ITALIC (3) and new BOLD (1) give 2, so only italic is faked.
            val delta = oldStyle and newStyle.inv()
            if (delta and Typeface.BOLD != 0) {
                paint.isFakeBoldText = true
            }
            if (delta and Typeface.ITALIC != 0) {
                paint.textSkewX = -0.25f
            }
            paint.typeface = newType
        }
    }
}
