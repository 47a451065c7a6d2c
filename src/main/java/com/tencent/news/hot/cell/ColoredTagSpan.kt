/*
 * Draws a text range as a tag on a filled rectangle; getSize reserves the measured text width plus
 * padding on both sides, and draw fills exactly that width before drawing the text inset by the
 * left padding.
 */
package com.tencent.news.hot.cell

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

/**
 * 自定义着色文本
 * @param backgroundColor 背景色
 * @param horizontalPadding 文字左右边距
 * @param verticalOffset 背景在文字上方额外延伸的高度
 */
class ColoredTagSpan(
        private val backgroundColor: Int,
        private val horizontalPadding: Int,
        private val verticalOffset: Int
) : ReplacementSpan() {

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int,
                      x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        text ?: return
        // Example: text measuring 40px with horizontalPadding 6 puts the right edge at x + 52, the
        // same width getSize reports.
        val right = x + (paint.measureText(text, start, end) + horizontalPadding * 2)
        val originTextColor = paint.color

        paint.color = backgroundColor
        canvas.drawRect(
                RectF(x, y + paint.ascent() - verticalOffset, right, y + paint.descent()), paint
        )
        // The paint is shared with the surrounding text, so its original color is restored before
        // drawing the text.
        paint.color = originTextColor
        canvas.drawText(text, start, end, x + horizontalPadding, y.toFloat(), paint)
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int,
                         fm: Paint.FontMetricsInt?): Int {
        return (paint.measureText(text!!, start, end) + horizontalPadding * 2).toInt()
    }
}
