/*
 * Fills a region from a curved left edge to the content's right edge, the left edge bowing
 * leftward as a cubic Bézier, then draws that one path once per paint so the paints stack on the
 * same shape.
 */
package com.tencent.news.ui.read24hours.view

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

import kotlin.math.min

class CubicStrategy constructor(private var paints: Array<Paint>, private var widthLimit: (() -> Float)?) : CanvasDrawer {

    private val path by lazy { Path() }

    override fun draw(canvas: Canvas, contentWidth: Float, contentHeight: Float, halfLineWidth: Int, effectWidth: Float) {
        path.reset()
        val offset = contentWidth - effectWidth

        // limit width
        val limitedWidth = widthLimit?.let { min(it.invoke(), offset) } ?: offset
        val widthEndX = offset + halfLineWidth

        // Both control points share the same x, pulled left of the edge by the limited width
        val widthStartX = widthEndX - limitedWidth * 4 / 3

        path.moveTo(widthEndX, 0f)
        path.cubicTo(
                widthStartX, 0f,
                widthStartX, contentHeight,
                widthEndX, contentHeight
        )
        path.lineTo(contentWidth, contentHeight)
        path.lineTo(contentWidth, 0f)
        path.close()
        paints.forEach {
            canvas.drawPath(path, it)
        }
    }
}
