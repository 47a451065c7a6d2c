/*
 * Renders lyric lines side by side along the x axis, each laid out as one line as wide as its
 * measured text. The gap between neighbouring line centers is half their summed widths plus
 * dividerSpace. currentOffset chains those gaps back from the view's center and caches the result
 * on the current line until setupLayout clears it.
 */
package com.tencent.news.widget.nb.view.lrc

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.text.StaticLayout
import android.util.AttributeSet

import kotlin.jvm.JvmOverloads

@SuppressLint("Recycle")
class HorizontalLrcView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : AbsLrcView(context, attrs, defStyleAttr) {
    override val scrollOrientation = 0

    private fun getLrcWidth(line: String) = paint.measureText(line)

    /**
     * Example: dividerSpace 20 with widths 100 and 60 gives 20 + 80 = 100 pixels between the two
     * centers.
     */
    override fun calculateTextOffset(before: LrcLine, lrc: LrcLine) =
            dividerSpace + ((before.layoutWidth + lrc.layoutWidth) shr 1)

    override fun drawText(canvas: Canvas, layout: StaticLayout?, offset: Float) {
        canvas.save()
        if (layout != null) {
            // Shifts left by half the layout width so the text is centered on offset.
            canvas.translate(offset - (layout.width shr 1), (height / 2).toFloat())
            layout.draw(canvas)
        }
        canvas.restore()
    }

    override val center: Int get() = width / 2

    // The offset of the current line is computed lazily from the center and cached on the line
    override val currentOffset: Float get() =
            lrcList[currentPosition].getOffset().takeIf { it != Float.MIN_VALUE }
                    ?: (center - (1..currentPosition).map {
                        calculateTextOffset(lrcList[it - 1], lrcList[it])
                    }.sum()).also { lrcList[currentPosition].setOffset(it) }

    override fun resetLrcList() {
        if (height == 0) return
        lrcList.forEach { setupLayout(it, paint, getLrcWidth(it.getText()).toInt(), textGravity) }
        this.offset = center.toFloat()
    }

    override fun translate(canvas: Canvas) = canvas.translate(offset, 0f)

}
