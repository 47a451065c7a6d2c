/*
 * Span that forces letter spacing to zero over the text it covers. Android calls
 * updateMeasureState while measuring and updateDrawState while drawing, and both route to
 * applyLetterSpacing so measured widths and drawn text agree. Each method yields to a
 * PatchRedirectCenter redirector when one is returned.
 */
package com.tencent.news.ui.listitem.behavior

import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

class NoLetterSpacingSpan : MetricAffectingSpan() {
    init {
        val redirector = PatchRedirectCenter.getRedirector(15402, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun updateDrawState(tp: TextPaint?) {
        val redirector = PatchRedirectCenter.getRedirector(15402, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), this, tp)
            return
        }
        tp?.let { applyLetterSpacing(it) }
    }

    override fun updateMeasureState(tp: TextPaint) {
        val redirector = PatchRedirectCenter.getRedirector(15402, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this, tp)
            return
        }
        applyLetterSpacing(tp)
    }

    fun applyLetterSpacing(paint: TextPaint) {
        val redirector = PatchRedirectCenter.getRedirector(15402, 4.toShort())
        if (redirector != null) {
            redirector.redirect(4.toShort(), this, paint)
            return
        }
        // letterSpacing is in ems, so 0 removes any spacing the paint carried over from the
        // TextView's own setting.
        paint.letterSpacing = 0f
    }
}
