/*
 * Colors spanned text with a theme color and redraws it at textSize. Its baseline is shifted so
 * the new size stays vertically centered within the original line. Drawing and measuring apply the
 * same shift.
 */
package com.tencent.news.ui.view.text

import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import com.tencent.news.skin.SkinHelper

class SkinTextSpan(private val textSize: Int, private val colorResId: Int)
    : MetricAffectingSpan() {

    override fun updateDrawState(paint: TextPaint) {
        paint.color = SkinHelper.getThemeColor(colorResId)
        adjustBaseline(paint)
    }

    override fun updateMeasureState(paint: TextPaint) {
        adjustBaseline(paint)
    }

    private fun adjustBaseline(paint: TextPaint) {
        // This is read before textSize is overwritten below, so it reflects the paint's original
        // size.
        val totalHeight = paint.descent() + paint.ascent()

        // 2.取得给定的字体大小绘制出来时候的 ascent 与 descent，然后求平均
        val height = run {
            paint.textSize = textSize.toFloat()
            paint.descent() + paint.ascent()
        }/ 2

        // 3.原字体最大高度减去修改后大小的高度，除以二，也就是把修改后的大小居中
        paint.baselineShift += (totalHeight / 2 - height).toInt()
    }
}
