/*
 * Draws a colon as two filled circles stacked vertically, with the path rebuilt from the measured
 * size after each measure pass and painted in a settable color.
 */
package com.tencent.news.live.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt

class CustomColon @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    @ColorInt
    private var color: Int = Color.WHITE
    val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val path = Path()

    private fun setupPaint() {
        // 画圆
        paint.style = Paint.Style.FILL
        paint.color = color
    }


    /**
     * Each dot's diameter equals the width and the leftover height becomes the gap: width 10,
     * height 30 gives r=5, gap=10, centres at y=5 and y=25. A height below twice the width makes
     * the gap negative, so the dots overlap.
     */
    private fun updatePath() {
        val r = measuredWidth / 2f
        val gap = measuredHeight - 2 * measuredWidth
        val cx = measuredWidth / 2f
        val cy = r
        path.reset()
        // 第一个点
        path.addCircle(cx, cy, r, Path.Direction.CW)
        // 第二个点
        path.addCircle(cx, cy + measuredWidth + gap, r, Path.Direction.CW)
        path.close()
        invalidate()
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas ?: return
        canvas.save()
        // The paint is refreshed on every draw, so a color from setColor shows after its
        // invalidate.
        setupPaint()
        canvas.drawPath(path, paint)
        canvas.restore()
    }

    /**
     * The path depends on measured size, so it must be rebuilt after super.onMeasure.
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        updatePath()
    }

    fun setColor(@ColorInt color: Int) {
        this.color = color
        invalidate()
    }
}
