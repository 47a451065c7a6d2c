/*
 * A leading-margin span that draws a vertical divider bar at the start of the text it covers. The
 * bar is centred within the line height, and the span reserves the bar width plus a gap.
 */
package com.tencent.news.hot.cell

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import com.tencent.news.extension.getDimenInt
import com.tencent.news.res.ResourceIds

class TemplateLabelTitleDividerSpan : LeadingMarginSpan {
    /**
     * Lazy, so each dimension is resolved on first use and then cached.
     */
    val dividerWidth: Int by lazy {
        getDimenInt(ResourceIds.titleDividerWidth)
    }

    val dividerHeight: Int by lazy {
        getDimenInt(ResourceIds.titleDividerHeight)
    }

    val margin: Int by lazy {
        getDimenInt(ResourceIds.titleDividerMargin)
    }

    override fun drawLeadingMargin(c: Canvas?, p: Paint?, x: Int, dir: Int, top: Int, baseline: Int, bottom: Int, text: CharSequence?, start: Int, end: Int, first: Boolean, layout: Layout?) {
        c ?: return
        p ?: return

        (text as? Spanned)?.takeIf {
            // Draws only on the line where the span begins, so wrapped text gets a single bar.
            start == it.getSpanStart(this)
        }?.run {
            // Example: line height 40 and bar height 20 give minus 10, so the bar spans top+10 to
            // bottom-10. When the line is not taller than the bar, it fills the whole line height.
            val minus = (bottom - top - dividerHeight) / 2
            if (minus > 0) {
                c.drawRect(x.toFloat(), (top + minus).toFloat(), (x + dividerWidth).toFloat(), (bottom - minus).toFloat(), p)
            } else {
                c.drawRect(x.toFloat(), top.toFloat(), (x + dividerWidth).toFloat(), bottom.toFloat(), p)
            }
        }
    }

    override fun getLeadingMargin(first: Boolean): Int {
       // The same indent is returned for first and later lines.
       return dividerWidth + margin
    }
}
