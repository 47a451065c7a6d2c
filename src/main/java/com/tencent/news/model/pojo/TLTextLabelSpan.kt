/*
 * Renders a range of text as a label inside a `ReplacementSpan`, with an optional rounded
 * background (filled, or outlined when `border` is non-zero) and an optional icon-font glyph in
 * front of it. The span is also marked as a `WrapTogetherSpan`. `getSize` measures everything,
 * stores the total width in `size` and the glyph width in `iconWidth`, and widens the line's
 * ascent and descent. `draw` then reads those stored fields to place the background and the text,
 * so it depends on `getSize` having run first. Both methods change the shared `Paint`'s size,
 * typeface, color and style.
 */
package com.tencent.news.model.pojo

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import android.text.style.WrapTogetherSpan
import androidx.annotation.ColorInt
import androidx.annotation.Dimension
import com.tencent.news.font.api.service.applyFontTypeface
import com.tencent.news.font.api.service.applyIconFont
import com.tencent.news.iconfont.model.IconFontManager
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.view.DimenUtils

/**
 * 文字标签Span
 * @param textColor 文字颜色
 * @param textSize 文字大小
 * @param bgColor 背景颜色，为0时不绘制背景
 * @param border 非0时背景只绘制描边
 */
class TLTextLabelSpan(
    @ColorInt private var textColor: Int,
    @Dimension private var textSize: Float,
    @ColorInt private var bgColor: Int = 0,
    private var border: Int = 0,
    private var marginRight: Int = 0,
    private var leftIconFontStr: String? = null,
    private var leftIconFontSize: Float = 0f,
    private var leftIconFontMargin: Int = 0
) : ReplacementSpan(), WrapTogetherSpan {
    /**
     * Corner radius used for both axes of the rounded background rectangle.
     */
    private var cornerRadius: Float = DimenUtils.getDimension(ResourceIds.resId016)

    // 文字左右两侧与背景之间的间距
    private var bgPadding: Float = DimenUtils.getDimension(ResourceIds.resId048)

    // 背景在文字上下方向扩展的距离
    private var bgVerticalInset: Float = DimenUtils.getDimension(ResourceIds.resId048)
    /**
     * Used as the stroke width only when `border` is non-zero; filled backgrounds get a stroke
     * width of 0.
     */
    private var borderStrokeWidth = DimenUtils.getDimension(ResourceIds.resId024)

    /**
     * The total width last returned by `getSize`. `drawBackground` uses it to find the
     * background's right edge.
     */
    var size = 0
        private set
    /**
     * The glyph width plus `leftIconFontMargin`. It is set only when `leftIconFontStr` is
     * non-empty and otherwise stays 0, which tells `drawLabel` to skip the icon.
     */
    private var iconWidth = 0
    var iconFont: String = ""

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        // Without a background, both locals stay 0, so the label takes only its text width plus
        // `marginRight`. For example, a text width of 40, `bgPadding` of 4 and `marginRight` of 6
        // give 40 + 8 + 6 = 54.
        var padding = 0f
        var bgVerticalInset = 0f
        if (hasBackground()) {
            padding = 2 * bgPadding
            bgVerticalInset = this.bgVerticalInset
        }
        size = (measureTextWidth(paint, textSize, text, start, end) + padding + marginRight).toInt()

        //恢复字体，防止左侧图标修改导致字体不一致
        val oldTypeface = paint.typeface
        // The glyph is measured in the icon typeface at `leftIconFontSize`, then the margin is
        // added. For example, a glyph width of 12 and a margin of 3 give an `iconWidth` of 15,
        // which raises a `size` of 54 to 69.
        if (!leftIconFontStr.isNullOrEmpty()) {
            iconFont = IconFontManager.resolveText(leftIconFontStr!!)
            paint.applyIconFont()
            iconWidth =
                measureTextWidth(paint, leftIconFontSize, iconFont, 0, iconFont.length).toInt() +
                        leftIconFontMargin
            size += iconWidth
        }
        paint.typeface = oldTypeface
        // The ascent moves up and the descent moves down by the inset, so the line grows by twice
        // the inset to make room for the background. This happens only when there is a background,
        // because the inset is 0 otherwise.
        val fontMetricsInt = paint.fontMetricsInt
        if (fontMetricsInt != null) {
            if (fm != null) {
                fm.top = fontMetricsInt.top
            }
            if (fm != null) {
                fm.ascent = fontMetricsInt.ascent - bgVerticalInset.toInt()
            }
            if (fm != null) {
                fm.bottom = fontMetricsInt.bottom
            }
            if (fm != null) {
                fm.descent = fontMetricsInt.descent + bgVerticalInset.toInt()
            }
            if (fm != null) {
                fm.leading = fontMetricsInt.leading
            }
        }
        return size
    }

    override fun draw(
        canvas: Canvas,
        sequence: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        // The baseline `y` is the vertical reference for both the background and the text. The
        // background is drawn first so the label sits on top of it.
        val rectTop = y
        if (hasBackground()) {
            drawBackground(canvas, x, rectTop.toFloat(), paint)
        }
        drawLabel(canvas, sequence, start, end, x, rectTop.toFloat(), paint)
    }

    /**
     * The rectangle starts after the icon and ends `marginRight` before `size`. Vertically, it
     * covers the ascent to the descent around the baseline, extended by `bgVerticalInset` on each
     * side.
     */
    private fun drawBackground(canvas: Canvas, x: Float, y: Float, paint: Paint) {
        paint.color = bgColor
        paint.isAntiAlias = true
        paint.style = if (border == 0) Paint.Style.FILL else Paint.Style.STROKE
        paint.strokeWidth = if (border == 0) 0f else borderStrokeWidth
        val fontMetricsInt = paint.fontMetricsInt
        val rect = RectF(
            x + iconWidth,
            y + fontMetricsInt.ascent - bgVerticalInset,
            x + size - marginRight,
            y + fontMetricsInt.descent + bgVerticalInset
        )
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
    }


    /**
     * The glyph is drawn at `x` in the icon font. The text is drawn after `iconWidth`, shifted by
     * `bgPadding` when there is a background, using the font typeface at `textSize`.
     */
    private fun drawLabel(
        canvas: Canvas,
        sequence: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        y: Float,
        paint: Paint
    ) {
        paint.color = textColor
        paint.isAntiAlias = true
        paint.textSize = textSize
        paint.style = Paint.Style.FILL
        if (iconWidth > 0) {
            paint.applyIconFont()
            paint.textSize = leftIconFontSize
            canvas.drawText(iconFont, x, y, paint)
            paint.textSize = textSize
        }
        paint.applyFontTypeface()
        canvas.drawText(sequence, start, end, x + iconWidth + if (hasBackground()) bgPadding else 0f, y, paint)

    }

    private fun hasBackground(): Boolean {
        return bgColor != 0
    }

    /**
     * This leaves the paint's text size set to the given size, and that value affects any metrics
     * read afterwards.
     */
    private fun measureTextWidth(
        paint: Paint,
        textSize: Float,
        sequence: CharSequence,
        start: Int,
        end: Int
    ): Float {
        paint.textSize = textSize
        return paint.measureText(sequence.toString(), start, end)
    }
}
