/*
 * Fades the edges of its children to transparent by erasing strips of their drawn pixels. The
 * constructor builds one vertical gradient paint, running from opaque at y = 0 to clear at
 * drawSize, from the styled attributes. drawChild reuses that single strip for every enabled edge
 * by rotating the canvas about the view's center. It relies on onSizeChanged to have stored the
 * size that the rotations and strip lengths use.
 */
package com.tencent.news.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.tencent.news.extension.getDimenFloat
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.component.ComponentAttrs

class EdgeTransparentContainer : FrameLayout {

    /**
     * DST_OUT paint: where its alpha is high, the child's pixels are removed; where it is zero,
     * they are kept.
     */
    private val paint: Paint
    private var drawSize: Float
    /**
     * Bit mask of edges (1 top, 2 bottom, 4 left, 8 right), so 5 fades top and left; 0 means all
     * four.
     */
    private var position: Int
    private var mWidth = 0
    private var mHeight = 0

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        position = 1
        paint.style = Paint.Style.FILL
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)

        val a = context.obtainStyledAttributes(attrs, ComponentAttrs.EDGE_CONTAINER_ATTRS, 0, 0)
        position = a.getInt(ComponentAttrs.EDGE_POSITION, 1) // 枚举值 4即左边
        drawSize = a.getDimension(ComponentAttrs.EDGE_DRAW_SIZE, getDimenFloat(ResourceIds.D36))
        val gradientSize = a.getDimension(ComponentAttrs.EDGE_GRADIENT_SIZE, 0f)
        a.recycle()
        // With drawSize 36 and gradientSize 12 the scale is 1/3, so rows 0 to 12 are fully erased
        // and rows 12 to 36 fade out; the default 0 gives a pure fade.
        val gradientScale = gradientSize.coerceIn(0f, drawSize) / drawSize
        val start = Color.WHITE
        val end = Color.WHITE and 0x00ffffff
        val colors = intArrayOf(start, start, end)
        val stops = floatArrayOf(0f, gradientScale, 1f)
        paint.shader = LinearGradient(0f, 0f, 0f, drawSize, colors, stops, Shader.TileMode.CLAMP)
    }

    public override fun drawChild(canvas: Canvas, child: View, drawingTime: Long): Boolean {
        // The offscreen layer keeps DST_OUT erasing only this child's pixels, not whatever was
        // drawn behind the container; each child gets its own layer.
        val count = canvas.saveLayer(0F, 0F, width.toFloat(), height.toFloat(), null, Canvas.ALL_SAVE_FLAG)
        val result = super.drawChild(canvas, child, drawingTime)
        if (this.position == 0 || (this.position.and(TOP_MASK)) != 0) {
            canvas.drawRect(0F, 0F, mWidth.toFloat(), drawSize, paint)
        }
        if (this.position == 0 || (this.position.and(BOTTOM_MASK)) != 0) {
            val bottomSaveCount = canvas.save()
            // A 180 degree turn about the center moves the top strip to the bottom, with the
            // gradient still fading toward the interior.
            canvas.rotate(BOTTOM_DEGREES.toFloat(), mWidth / CENTER, mHeight / CENTER)
            canvas.drawRect(0F, 0F, mWidth.toFloat(), drawSize, paint)
            canvas.restoreToCount(bottomSaveCount)
        }
        // For a non-square view a rotated top strip would not line up with a side edge; for
        // example, w = 100 and h = 300 give diff = 100.
        val diff = (mHeight - mWidth) / CENTER

        if (this.position == 0 || (this.position.and(LEFT_MASK)) != 0) {
            val leftSaveCount = canvas.save()
            canvas.rotate(LEFT_DEGREES.toFloat(), mWidth / CENTER, mHeight / CENTER)
            canvas.translate(0F, diff)
            // The rect spans width + 2 * diff, which equals the height (300 in the example), and
            // the translate puts its y = 0 on the left edge.
            canvas.drawRect(-diff, 0F, mWidth + diff, drawSize, paint)
            canvas.restoreToCount(leftSaveCount)
        }

        if (this.position == 0 || (this.position.and(RIGHT_MASK)) != 0) {
            val rightSaveCount = canvas.save()
            canvas.rotate(RIGHT_DEGREES.toFloat(), mWidth / CENTER, mHeight / CENTER)
            canvas.translate(0F, diff)
            canvas.drawRect(-diff, 0F, mWidth + diff, drawSize, paint)
            canvas.restoreToCount(rightSaveCount)
        }
        canvas.restoreToCount(count)
        return result
    }

    /**
     * mWidth and mHeight stay 0 until the first size change, so side, bottom and top strips are
     * sized from them rather than from the live width.
     */
    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mWidth = width
        mHeight = height
    }

    companion object {
        private const val TOP_MASK = 1 shl 0
        private const val BOTTOM_MASK = 1 shl 1
        private const val LEFT_MASK = 1 shl 2
        private const val RIGHT_MASK = 1 shl 3

        const val CENTER = 2f
        const val LEFT_DEGREES = 270
        const val RIGHT_DEGREES = 90
        const val BOTTOM_DEGREES = 180
    }

}
