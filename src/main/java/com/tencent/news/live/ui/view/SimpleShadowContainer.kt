/*
 * Draws a path and paint supplied by the caller, beneath its children, with a drop shadow from the
 * ShadowStyle when one is set. The view builds no geometry itself: the onMeasure callback reports
 * each measured size so the owner can build a matching path and assign it. Assigning path, paint
 * or shadow triggers a redraw.
 */
package com.tencent.news.live.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.widget.RelativeLayout

class SimpleShadowContainer : RelativeLayout {

    var onMeasure: ((width: Int, height: Int) -> Unit)? = null

    var shadow: ShadowStyle? = null
        set(value) {
            field = value
            invalidate()
        }

    var path: Path = Path()
        set(value) {
            field = value
            invalidate()
        }

    var paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
        set(value) {
            field = value
            invalidate()
        }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context) : this(context, null)

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    private fun setupPaint() {
        val shadow = this.shadow ?: return
        // The shadow is written into the paint at each draw; with no style set, the paint keeps
        // any shadow layer it already had.
        paint.setShadowLayer(shadow.radius, shadow.dx, shadow.dy, shadow.color)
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
        onMeasure?.invoke(measuredWidth, measuredHeight)
    }
}
