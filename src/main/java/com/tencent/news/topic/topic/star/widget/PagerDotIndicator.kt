package com.tencent.news.topic.topic.star.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * A row of page dots under a pager: one dot per page, the selected one in [mDotColorSelect], the
 * others in [mDotColorNormal]. With [enableFadeInout] the colour moves from the old dot to the new
 * one over a short animation; otherwise the selection changes at once.
 */
class PagerDotIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** Diameter of a dot, in px. */
    var dotSize: Float = 12f
        set(value) {
            field = value
            requestLayout()
        }

    /** Space between two neighbouring dots, in px. */
    var dotDistance: Float = 12f
        set(value) {
            field = value
            requestLayout()
        }

    var enableFadeInout: Boolean = true

    @JvmField
    var mDotColorNormal: Int = 0x66FFFFFF

    @JvmField
    var mDotColorSelect: Int = 0xFFFFFFFF.toInt()

    private var count = 0
    private var selected = 0
    private var previous = -1
    private var fraction = 1f
    private var animator: ValueAnimator? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /** Sets the number of pages; the selection goes back to the first one. */
    fun setCount(count: Int) {
        this.count = if (count < 0) 0 else count
        animator?.cancel()
        selected = 0
        previous = -1
        fraction = 1f
        // A single page needs no indicator.
        visibility = if (this.count > 1) VISIBLE else GONE
        requestLayout()
        invalidate()
    }

    fun getCount(): Int = count

    /**
     * Selects the dot of a page; a looping pager hands positions past the count, which wrap
     * around to their page.
     */
    fun setSelect(position: Int) {
        if (count <= 0) {
            return
        }
        val target = ((position % count) + count) % count
        if (target == selected) {
            return
        }
        previous = selected
        selected = target
        animator?.cancel()
        if (enableFadeInout) {
            animator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = FADE_DURATION
                addUpdateListener {
                    fraction = it.animatedValue as Float
                    invalidate()
                }
                start()
            }
        } else {
            fraction = 1f
            invalidate()
        }
    }

    fun getSelect(): Int = selected

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val contentWidth = if (count > 0) (count * dotSize + (count - 1) * dotDistance).toInt() else 0
        val width = resolveSize(contentWidth + paddingLeft + paddingRight, widthMeasureSpec)
        val height = resolveSize(dotSize.toInt() + paddingTop + paddingBottom, heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (count <= 0) {
            return
        }
        // The row is centred in the space left between the paddings.
        val contentWidth = count * dotSize + (count - 1) * dotDistance
        val available = width - paddingLeft - paddingRight
        val startX = paddingLeft + (available - contentWidth) / 2f
        val centerY = paddingTop + (height - paddingTop - paddingBottom) / 2f
        val radius = dotSize / 2f
        for (i in 0 until count) {
            paint.color = when (i) {
                selected -> blend(mDotColorNormal, mDotColorSelect, fraction)
                previous -> blend(mDotColorSelect, mDotColorNormal, fraction)
                else -> mDotColorNormal
            }
            canvas.drawCircle(startX + i * (dotSize + dotDistance) + radius, centerY, radius, paint)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
        fraction = 1f
    }

    private fun blend(from: Int, to: Int, f: Float): Int {
        if (f >= 1f) {
            return to
        }
        fun channel(shift: Int): Int {
            val a = (from shr shift) and 0xFF
            val b = (to shr shift) and 0xFF
            return ((a + (b - a) * f).toInt() and 0xFF) shl shift
        }
        return channel(24) or channel(16) or channel(8) or channel(0)
    }

    companion object {
        private const val FADE_DURATION = 200L
    }
}
