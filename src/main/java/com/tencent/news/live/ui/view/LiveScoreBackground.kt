/*
 * Draws a filled trapezoid, wide at the top and narrower at the bottom, as the background of a
 * RelativeLayout. The path is rebuilt from the measured size on each measure pass, so geometry
 * setters request a layout, while the colour setter only needs a redraw because the paint is set
 * from the fields at each draw. A stroke as wide as the corner size with round joins rounds the
 * trapezoid's corners.
 */
package com.tencent.news.live.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.annotation.ColorInt
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.view.DimenUtils

class LiveScoreBackground : RelativeLayout {

    private var shadow: ShadowConfig? = null

    /**
     * Fraction of the measured width by which the bottom edge is narrower than the top, split
     * between both sides.
     */
    private var offsetRatio = 0.03f

    private var corner: Int = DimenUtils.getDimensionPixelSize(ResourceIds.liveScoreCorner)

    private var color = Color.WHITE

    val path: Path = Path()
    val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context) : this(context, null)

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    // The shadow is not stored; only a redraw is requested.
    fun setShadow(shadow: ShadowConfig) {
        invalidate()
    }

    fun setOffsetRatio(offsetRatio: Float) {
        this.offsetRatio = offsetRatio
        requestLayout()
    }

    fun setCorner(corner: Int) {
        this.corner = corner
        requestLayout()
    }

    fun setColor(@ColorInt color: Int) {
        this.color = color
        invalidate()
    }

    private fun setupPaint() {
        paint.also {
            it.style = Paint.Style.FILL_AND_STROKE
            // Half the stroke lies outside the path, so the rounded outline stays corner/2 inside
            // the view's edges.
            it.strokeWidth = corner.toFloat()
            it.strokeJoin = Paint.Join.ROUND
            it.color = color
        }
    }

    private fun updatePath() {
        // 上宽, 下窄
        val ow = measuredWidth * offsetRatio / 2.0f

        val l = 0.0f + corner
        val t = 0.0f + corner
        val r = measuredWidth - corner
        val b = measuredHeight - corner
        path.reset()
        path.also {
            it.moveTo(l, t)
            it.lineTo(r.toFloat(), t)
            it.lineTo(r - ow, b.toFloat())
            it.lineTo(l + ow, b.toFloat())
            it.close()
        }

        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas ?: return
        canvas.save()
        setupPaint()
        canvas.drawPath(path, paint)
        canvas.restore()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        updatePath()
    }
}
