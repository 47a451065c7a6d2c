/*
 * Fills the region between a leftward-bowing cubic edge and the content's right edge, drawing the
 * path once per paint; as offset grows up to baseWidth, the edge moves right and its top and
 * bottom pull in toward mid-height.
 */
package com.tencent.news.ui.read24hours.view

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF

class DefaultStrategy constructor(private var ratio: Float, vararg paints: Paint) : CanvasDrawer {

    private var paints : Array<out Paint>
    private val path by lazy { Path() }
    private val control1 by lazy { PointF() }
    private val control2 by lazy { PointF() }

    init {
        this.paints = paints
    }

    override fun draw(canvas: Canvas, contentWidth: Float, contentHeight: Float, halfLineWidth: Int, effectWidth: Float) {
        val offset = contentWidth - effectWidth
        path.reset()
        val controlOffset = ratio * contentHeight
        val baseWidth = controlOffset / 2

        // Cap the offset at baseWidth
        val realOffset = if (offset > baseWidth) baseWidth else offset

        // When realOffset == 0, circleOffset == 0. When realOffset == baseWidth, circleOffset == (height - controlOffset) / 2
        val circleOffset = (contentHeight - controlOffset) * (realOffset / baseWidth).coerceAtMost(1f) / 2
        val paddingBottom = contentHeight - circleOffset
        // control1 sits on the start point, so the curve leaves the start heading toward control2
        // at (-realOffset, mid-height).
        control1.x = realOffset
        control1.y = circleOffset

        control2.x = -realOffset
        control2.y = contentHeight / 2

        path.moveTo(realOffset, circleOffset)
        path.cubicTo(control1.x, control1.y, control2.x, control2.y, realOffset, paddingBottom)
        path.lineTo(contentWidth, paddingBottom)
        path.lineTo(contentWidth, circleOffset)
        path.close()
        paints.forEach {
            canvas.drawPath(path, it)
        }

    }
}
