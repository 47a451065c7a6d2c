/*
 * Fills a trapezoid covering the bounds with a horizontal linear gradient, from startColor at the
 * left edge to endColor at the right edge. Each bounds change rebuilds both the shader and the
 * path. Colors and slant set afterwards therefore take effect only on the next bounds change or an
 * explicit updateGradientPath call. draw just replays the stored path with the stored paint.
 */
package com.tencent.news.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.Drawable

/**
 * 梯形渐变 Drawable
 *
 * ┌────────────┐    上底 (top)
 * │ 渐变方向 → │
 * └──────────┘      下底 (bottom，通过 slant 决定收缩)
 */
class TrapezoidGradientDrawable : Drawable() {
    private var startColor = 0
    private var endColor = 0
    private lateinit var paint: Paint
    private lateinit var path: Path
    private var slant = 0f  // 右下角收缩量相对高度的比例

    init {
        paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
        }
        path = Path()
    }

    override fun draw(canvas: Canvas){
        canvas.drawPath(path, paint)
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        updateGradientPath(bounds)
    }

    fun updateGradientPath(bounds: Rect?){
        if (bounds == null) return

        val left = bounds.left.toFloat()
        val right = bounds.right.toFloat()
        val top = bounds.top.toFloat()
        val bottom = bounds.bottom.toFloat()

        // 渐变色着色器
        paint.shader = LinearGradient(
            left, top,
            right, top,
            startColor, endColor,
            Shader.TileMode.CLAMP
        )

        path.reset()
        // The bottom-right corner moves left by height times slant: a height of 100 with slant 0.2
        // gives 20 pixels, and a slant of 0 yields a plain rectangle.
        val slantOffset = (bounds.height() * slant)
        path.moveTo(left, top)              // 左上角
        path.lineTo(right, top)             // 右上角
        path.lineTo(right - slantOffset, bottom) // 右下角（往内收缩）
        path.lineTo(left, bottom)           // 左下角
        path.close()
    }

    fun setStartColor(color: Int) {
        startColor = color
    }

    fun setEndColor(color: Int) {
        endColor = color
    }

    /**
     * 倾斜比例，乘以高度得到右下角的收缩量
     */
    fun setSlant(ratio: Float) {
        slant = ratio
    }

    /**
     * Alpha and color filter are ignored, and opacity is always reported as translucent.
     */
    override fun setAlpha(alpha:Int) {}
    override fun setColorFilter(colorFilter: ColorFilter?) {}

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
