/*
 * Replaces a text range with the same characters, drawn at a size taken from a dimension resource
 * and shifted right by a margin. Both getSize and draw size a copied paint the same way, so the
 * reported width equals the measured text plus the margin.
 */
package com.tencent.news.hot.cell

import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.text.style.ReplacementSpan
import androidx.annotation.DimenRes
import com.tencent.news.extension.getDimenFloatOffset

class SpacedTextSpan(private var margin: Int, @DimenRes private val textSizeRes: Int)
    : ReplacementSpan() {

    override fun draw(
        canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int,
        bottom: Int, paint: Paint
    ) {
        val textPaint = getTextPaint(paint)
        // The negated ascent plus leading places the baseline below top. For example, an ascent of
        // -30 and a leading of 0 give an offset of 30, so the text is drawn at top + 30.
        val offset = -(textPaint.fontMetrics.ascent + textPaint.fontMetrics.leading)
        canvas.drawText(text, start, end, x + margin, top + offset, textPaint)
    }

    override fun getSize(
        paint: Paint, text: CharSequence, start: Int, end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        val textPaint = getTextPaint(paint)
        return textPaint.measureText(text, start, end).toInt() + margin
    }

    private fun getTextPaint(paint: Paint): TextPaint {
        // Copying the paint keeps the caller's paint unchanged while the text size is overridden.
        return TextPaint(paint).apply {
            textSize = getDimenFloatOffset(textSizeRes)
        }
    }
}
