/*
 * Span that widens letter spacing to a fixed 0.17 em over the text it covers. Android calls
 * updateMeasureState while measuring and updateDrawState while drawing, and both route to
 * applyLetterSpacing so measured widths match the drawn text. Each method yields to a
 * PatchRedirectCenter redirector when one is returned.
 */
package com.tencent.news.ui.listitem.behavior

import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

class WideLetterSpacingSpan : MetricAffectingSpan() {
    init {
        val redirector = PatchRedirectCenter.getRedirector(15403, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun updateDrawState(tp: TextPaint?) {
        val redirector = PatchRedirectCenter.getRedirector(15403, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), this, tp)
            return
        }
        tp?.let { applyLetterSpacing(it) }
    }

    override fun updateMeasureState(tp: TextPaint) {
        val redirector = PatchRedirectCenter.getRedirector(15403, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this, tp)
            return
        }
        applyLetterSpacing(tp)
    }

    fun applyLetterSpacing(paint: TextPaint) {
        val redirector = PatchRedirectCenter.getRedirector(15403, 4.toShort())
        if (redirector != null) {
            redirector.redirect(4.toShort(), this, paint)
            return
        }
        // letterSpacing is in ems: at a 16px text size, 0.17 adds about 2.7px after each character
        // (0.17 × 16 = 2.72).
        paint.letterSpacing = 0.17f
    }
}
