/*
 * Renders lyric lines stacked top to bottom, each wrapped to the view width minus padding on both
 * sides. The gap between neighbouring line centers is half their summed heights plus dividerSpace.
 * currentOffset sums those gaps back from the vertical center and caches the result on the current
 * line.
 */
package com.tencent.news.widget.nb.view.lrc

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.text.StaticLayout
import android.util.AttributeSet

import kotlin.jvm.JvmOverloads

@SuppressLint("Recycle")
open class VerticalLrcView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : AbsLrcView(context, attrs, defStyleAttr) {
    override val scrollOrientation = 1

    private val lrcWidth get() = width - padding * 2f

    /**
     * Example: dividerSpace 10 with heights 40 and 60 gives 10 + 50 = 60 pixels between centers.
     */
    override fun calculateTextOffset(before: LrcLine, lrc: LrcLine) =
            dividerSpace + ((before.layoutHeight + lrc.layoutHeight) shr 1)

    override fun drawText(canvas: Canvas, layout: StaticLayout?, offset: Float) {
        canvas.save()
        if (layout != null) {
            canvas.translate(padding.toFloat(), offset - (layout.height shr 1))
            layout.draw(canvas)
        }
        canvas.restore()
    }

    override val center: Int get() = height / 2

    // The offset of the current line is computed lazily from the center and cached on the line
    override val currentOffset: Float get() =
            lrcList[currentPosition].getOffset().takeIf { it != Float.MIN_VALUE }
                    ?: (center - (1..currentPosition).map {
                        calculateTextOffset(lrcList[it - 1], lrcList[it])
                    }.sum()).also { lrcList[currentPosition].setOffset(it) }

    override fun resetLrcList() {
        // Layouts wrap to a width derived from the view width, so nothing is built until the view
        // has a width.
        if (width == 0) return
        lrcList.forEach { setupLayout(it, paint, lrcWidth.toInt(), textGravity) }
        this.offset = center.toFloat()
    }

    override fun translate(canvas: Canvas) = canvas.translate(0f, offset)

}
