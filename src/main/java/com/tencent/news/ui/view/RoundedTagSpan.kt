/*
 * Draws a text range as a tag: a rounded rectangle in the background colour with the text centred
 * on it. getSize measures the text at the configured size, stores the resulting width and raises
 * the line's ascent to make room for the vertical padding. draw then paints the background and the
 * text using that stored width, so getSize must run for a layout before draw. The shared Paint is
 * left with the colour, antialias, size and alignment set here.
 */
package com.tencent.news.ui.view

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.view.DimenUtils

/**
 * 圆角背景 ReplacementSpan，支持圆角背景及文字绘制
 */
class RoundedTagSpan(@ColorInt color: Int,
        @DimenRes textSizeResId: Int,
        @ColorInt bgColor: Int,
        @DimenRes cornerRadiusResId: Int
) : ReplacementSpan() {
    @ColorInt
    private var textColor: Int
    private var textSizeRes: Int
    private var cornerRadiusRes: Int

    @ColorInt
    private var backgroundColor: Int
    private var paddingH: Float = 0f
    private var paddingV: Float = 0f
    /**
     * The width last computed by getSize: the text width, plus both horizontal paddings, plus
     * extraSpace. Both drawing steps read it.
     */
    private var width: Int = 0
    /**
     * Counted in the reported width but not painted. For example, with 40 px of text, paddingH of
     * 16 and extraSpace of 6, width is 78 and the background spans 72.
     */
    private var extraSpace = 0f

    init {
        textColor = color
        textSizeRes = textSizeResId
        backgroundColor = bgColor
        cornerRadiusRes = cornerRadiusResId
        // Horizontal and vertical padding start out equal; only the vertical one can be changed
        // afterwards.
        paddingH = DimenUtils.getDimension(ResourceIds.DT_16)
        paddingV = DimenUtils.getDimension(ResourceIds.DT_16)
        extraSpace = DimenUtils.getDimension(ResourceIds.tagSpanExtraSpace)
    }

    /**
     * Takes effect on later getSize and draw calls; the ascent extension and the background top
     * both use twice this value.
     */
    fun setVerticalPadding(paddingV: Float) {
        this.paddingV = paddingV
    }


    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        // 1. 绘制圆角背景
        drawBackground(canvas, x, y, paint)
        // 2. 绘制文字
        drawText(canvas, text, start, end, x, y, paint)
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fontMetricsInt: Paint.FontMetricsInt?
    ): Int {
        val textWidth = measureTextWidth(paint, text, start, end)
        // toInt truncates, so a fractional width rounds down.
        width = (textWidth + paddingH * 2 + extraSpace).toInt()
        fontMetricsInt?.let {
            val fm = paint.fontMetricsInt
            // Ascents are negative, so this only extends the line upward. With fm.ascent of -30
            // and paddingV of 4, the ascent becomes -38 unless it was already lower; the descent
            // is left unchanged.
            it.ascent = minOf(it.ascent, (fm.ascent - paddingV * 2).toInt())
            it.top = minOf(it.top, it.ascent)
        }
        return width
    }

    private fun drawBackground(
        canvas: Canvas,
        x: Float,
        y: Int,
        paint: Paint
    ) {
        paint.color = backgroundColor
        paint.isAntiAlias = true
        paint.textSize = DimenUtils.getDimension(textSizeRes)
        val fontMetrics = paint.fontMetricsInt
        // The top sits two paddingV above the font ascent and the bottom at the descent. The
        // metrics come from the configured text size, which is set just before.
        val rect = RectF(
            x,
            y + fontMetrics.ascent - paddingV * 2,
            x + width - extraSpace,
            y + fontMetrics.descent.toFloat()
        )
        val radius = DimenUtils.getDimension(cornerRadiusRes)
        canvas.drawRoundRect(rect, radius, radius, paint)
    }

    private fun drawText(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        y: Int,
        paint: Paint
    ) {
        paint.color = textColor
        paint.isAntiAlias = true
        paint.textAlign = Paint.Align.CENTER
        // Centred on the tag's background, which starts at x.
        val textX = x + (width - extraSpace) / 2
        // Raising the baseline by one paddingV leaves the text's ascent-to-descent box paddingV
        // inside both the top and the bottom of the background.
        val textY = y - paddingV
        canvas.drawText(text, start, end, textX, textY, paint)
    }

    private fun measureTextWidth(paint: Paint, text: CharSequence, start: Int, end: Int): Float {
        // Sets the size before measuring so the width matches what is drawn; drawText relies on
        // drawBackground having set the same size on the paint.
        paint.textSize = DimenUtils.getDimension(textSizeRes)
        return paint.measureText(text.toString(), start, end)
    }

}
