/*
 * Draws a span's text over an optional rounded, padded background rectangle in place of normal
 * text drawing. getSize reserves room for a start offset, the text width and the horizontal
 * padding. draw then paints the rectangle and the text within that room, both shifted by the same
 * start offset. Color resources are resolved through SkinHelper at draw time, and a value of 0
 * skips that part.
 */
package com.tencent.news.widget.simpletext

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import androidx.annotation.ColorRes
import com.tencent.news.extension.ViewExtKt
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper

class RoundBackgroundSpan(
    @ColorRes private var textColor: Int,
    @ColorRes private var backgroundColor: Int,
    private var cornerRadius: Int,
    private var horizontalPadding: Int,
    private var verticalPadding: Int
) : ReplacementSpan() {

    override fun draw(
        canvas: Canvas, text: CharSequence, start: Int,
        end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        if (backgroundColor != 0) {
            val verticalPadding = verticalPadding
            val horizontalPadding = horizontalPadding
            val width = paint.measureText(text.subSequence(start, end).toString())

            // Center the padded background vertically within the line
            val verticalSpace = (bottom - top - paint.fontSpacing - verticalPadding * 2) / 2
            // Example: top 0, bottom 60, fontSpacing 40 and verticalPadding 5 give a verticalSpace
            // of 5, so the rectangle spans from 5 to 55.
            val rectTop = top + verticalSpace
            val rectBottom = paint.fontSpacing + rectTop + verticalPadding * 2
            val left = x + ViewExtKt.getDimenFloat(ResourceIds.spanStartOffset)
            val right = left + width + horizontalPadding * 2
            // The right edge is truncated to a whole pixel.
            val rectF = RectF(left, rectTop, right.toInt().toFloat(), rectBottom)
            paint.color = SkinHelper.getThemeColor(backgroundColor)
            canvas.drawRoundRect(rectF, cornerRadius.toFloat(), cornerRadius.toFloat(), paint)
        }
        if (textColor != 0) {
            // The text starts after the offset and the left padding, on the line's baseline y, so
            // it sits inside the rectangle.
            val nx = x + ViewExtKt.getDimenFloat(ResourceIds.spanStartOffset) + horizontalPadding
            paint.color = SkinHelper.getThemeColor(textColor)
            canvas.drawText(text, start, end, nx, y.toFloat(), paint)
        }
    }

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {

        val width = paint.measureText(text.subSequence(start, end).toString())
        // Reported width is the start offset and measured text plus 2 plus both horizontal
        // paddings; fm is left untouched, so line height is not changed by this span.
        return (width + ViewExtKt.getDimenFloat(ResourceIds.spanStartOffset)).toInt() + 2 + horizontalPadding * 2
    }
}
