/*
 * Replaces a text range with text on a rounded box. getSize reserves the text width plus padding
 * on both sides plus margin, and draw paints the box and then the text into that space. Both
 * methods first apply a positive textSize to the paint so that measured and drawn widths match. A
 * zero color skips that layer.
 */
package com.tencent.news.ui.view.text

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import androidx.annotation.ColorInt

class RoundedBackgroundSpan(
        @ColorInt val textColor: Int,
        val textSize: Float,
        @ColorInt val backgroundColor: Int,
        val padding: Int,
        val margin: Int) : ReplacementSpan() {

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        var x = x
        // 不在行首时才加上外边距
        if (x != 0f) {
            x += margin
        }
        if (backgroundColor != 0) {
            if (textSize > 0) {
                paint.textSize = textSize
            }
            // The box is the text width plus padding on each side, with corner radius equal to
            // padding. For example, a text width of 40 and a padding of 4 give a 48-wide box, with
            // the text starting at x + 4.
            val rect = RectF(x, top.toFloat(), x + paint.measureText(text.subSequence(start, end).toString()).toInt() + padding * 2, bottom.toFloat())
            paint.color = backgroundColor
            canvas.drawRoundRect(rect, padding.toFloat(), padding.toFloat(), paint)
        }
        if (textColor != 0) {
            paint.color = textColor
            canvas.drawText(text, start, end, x + padding, y.toFloat(), paint)
        }
    }

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        if (textSize > 0) {
            paint.textSize = textSize
        }
        return (paint.measureText(text.subSequence(start, end).toString()).toInt()
                + extraWidth)
    }

    val extraWidth: Int
        get() = padding * 2 + margin
}
