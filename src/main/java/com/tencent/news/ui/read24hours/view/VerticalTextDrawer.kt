/*
 * Draws text as one character per line in a single column, using the width of a sample glyph as
 * both column width and line step, and places the column near the right edge when there is room.
 */
package com.tencent.news.ui.read24hours.view

import android.graphics.Canvas
import android.graphics.Paint
import com.tencent.news.utils.view.DimenUtils

class VerticalTextDrawer : TextDrawer {
    override fun draw(canvas: Canvas, paint: Paint, w: Int, h: Int, pl: Int, pr: Int, tw: Float, centerAligned: Boolean, text: String?) {
        super.draw(canvas, paint, w, h, pl, pr, tw, centerAligned, text)
        if (text.isNullOrEmpty()) {
            return
        }
        // “查” 字
        val charWidth = paint.measureText("查").toInt()
        // Example with dp(20)=40px and charWidth 30: w 60 is under 70, so the centred x is 15, or
        // dp(10)=20 when not centred; w 100 gives x 100-30-20=50.
        val x = if (w < charWidth + DimenUtils.dp(20)) {
            if (centerAligned) {
                val i = (w - charWidth) / 2
                if (i <= 0) DimenUtils.dp(10) else i
            } else {
                DimenUtils.dp(10)
            }
        } else (w - charWidth - DimenUtils.dp(10))

        // Starts half the column height above centre, shifted by -(ascent+descent) for the
        // baseline and clamped to 0; each step adds charWidth plus pr, so pr acts as line spacing.
        val initY = Math.max((h / 2 - text.length * charWidth / 2 - (paint.ascent() + paint.descent())).toInt(), 0)
        val len = text.length
        var dH = 0
        for (i in 0 until len) {
            canvas.drawText(text, i, i + 1, x.toFloat(), initY + dH.toFloat(), paint)
            dH += charWidth + pr
        }
    }
}
