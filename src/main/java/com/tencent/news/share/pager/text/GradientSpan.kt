/*
 * A character span that paints its text with a vertical linear gradient between two colors,
 * rebuilding the shader from its current fields on every draw-state update.
 */
package com.tencent.news.share.pager.text

import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.annotation.ColorInt

/**
 * 渐变样式 Span
 */
class GradientSpan(
    @ColorInt var startColor: Int,
    @ColorInt var endColor: Int,
    var startY: Int, var endY: Int
) : CharacterStyle(), UpdateAppearance {
    /**
     * REPEAT tiles the gradient every |endY - startY| pixels vertically; a negative endY reverses
     * the color order.
     */
    override fun updateDrawState(textPaint: TextPaint?) {
        textPaint?.run {
            shader = LinearGradient(
                0f, startY.toFloat(), 0f, endY.toFloat(),
                startColor, endColor,
                Shader.TileMode.REPEAT
            )
        }
    }
}
