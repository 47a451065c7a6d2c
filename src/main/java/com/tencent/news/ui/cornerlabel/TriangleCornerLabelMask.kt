/*
 * A CornerLabelMask variant that changes only its background: setBg applies the triangle corner
 * mask background resource from LayoutIds through SkinHelper. Both constructors end in the
 * superclass two-argument constructor. Each member consults redirector id 26734 first, and setBg
 * returns early when a redirector handles it.
 */
package com.tencent.news.ui.cornerlabel

import android.content.Context
import android.util.AttributeSet
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.component.LayoutIds

class TriangleCornerLabelMask : CornerLabelMask {
    /**
     * The one-argument form passes null attributes, so the two-argument super constructor is the
     * only one reached.
     */
    constructor(context: Context) : this(context, null) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(26734, 4.toShort())
        if (redirector != null) {
            redirector.redirect(4.toShort(), this, context)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(26734, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, context, attrs)
        }
    }

    /**
     * Overrides the superclass background hook. When a redirector handles index 3, the skin
     * background is not set here at all.
     */
    override fun setBg() {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(26734, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this)
            return
        }

        // Goes through SkinHelper rather than setting the drawable directly, so the background
        // follows skin changes.
        SkinHelper.setViewBackgroundRes(this, LayoutIds.triangleCornerMaskBackground)
    }
}
