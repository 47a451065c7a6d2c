/*
 * Draws one line of text right-aligned in the given width, shifted by a mutable pixel offset and
 * vertically centred using the paint's font metrics.
 */
package com.tencent.news.ui.read24hours.view

import android.graphics.Canvas
import android.graphics.Paint

class OffsetTextDrawer(
    var offset: Int
) : TextDrawer {

    override fun draw(canvas: Canvas, paint: Paint, w: Int, h: Int, pl: Int, pr: Int, tw: Float, centerAligned: Boolean, text: String?) {
        super.draw(canvas, paint, w, h, pl, pr, tw, centerAligned, text)
        if (text.isNullOrEmpty()) {
            return
        }
        val fontMetrics = paint.fontMetrics
        val textHeight = fontMetrics.bottom - fontMetrics.top + fontMetrics.leading
        // Example: pl 4, w 100 and tw 60 draw at x 4+40+offset; when tw exceeds w, the left edge
        // stays at pl+offset.
        canvas.drawText(text, pl + Math.max(0F, w - tw) + offset, (h - textHeight) / 2f - paint.fontMetrics.top, paint)
    }

    companion object
}
