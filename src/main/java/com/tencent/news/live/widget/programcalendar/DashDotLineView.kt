/*
 * Draws a white dashed vertical line through the view's horizontal centre, sized by dimension
 * resources read at construction.
 */
package com.tencent.news.live.widget.programcalendar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.tencent.news.extension.getDimenPixelSize
import com.tencent.news.res.ResourceIds

class DashDotLineView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    var gap = getDimenPixelSize(ResourceIds.dashGap).toFloat()
        private set

    var width = getDimenPixelSize(ResourceIds.dashStrokeWidth).toFloat()
        private set

    /**
     * Declared after gap and width because initializers run in order and this block reads both.
     */
    private val paint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = width
        // Every on and off interval equals gap, so dashes and spaces are the same length.
        pathEffect = DashPathEffect(floatArrayOf(gap, gap, gap, gap), 0f)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 在视图水平居中处画一条竖直虚线，getWidth() 为视图宽度而非线宽
        canvas.drawLine(getWidth() / 2f, 0f, getWidth() / 2f, height.toFloat(), paint)
    }
}
