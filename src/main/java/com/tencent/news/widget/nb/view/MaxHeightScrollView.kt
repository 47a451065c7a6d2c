/*
 * Scroll view whose measured height can be capped at a pixel limit. setMaxHeight stores the limit
 * and requests layout, and onMeasure applies the limit on the next pass. Each member defers to a
 * PatchRedirectCenter redirector when one is returned.
 */
package com.tencent.news.widget.nb.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ScrollView
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

/**
 * 具有最大高度的ScrollView
 */
class MaxHeightScrollView : ScrollView {
    /**
     * Zero, the initial value, or any negative value means no cap, because onMeasure only
     * substitutes a spec when this is above 0.
     */
    private var maxHeight = 0

    constructor(context: Context?) : super(context) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(36742, 1.toShort())
        if (redirector != null) {
            redirector.redirect(
                1.toShort(), this, context
            )
        }
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        val patch: IPatchRedirector? =
            PatchRedirectCenter.getRedirector(36742, 2.toShort())
        if (patch != null) {
            patch.redirect(
                2.toShort(), this, context, attrs
            )
        }
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(36742, 3.toShort())
        if (redirector != null) {
            redirector.redirect(
                3.toShort(), arrayOf<Any?>(this, context, attrs, defStyle)
            )
        }
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val patch: IPatchRedirector? = PatchRedirectCenter.getRedirector(36742, 4.toShort())
        if (patch != null) {
            patch.redirect(
                4.toShort(), arrayOf<Any?>(this, widthMeasureSpec, heightMeasureSpec)
            )
            return
        }
        // The parent's height spec is replaced, not combined. With maxHeight 300, an EXACTLY 200
        // spec and an UNSPECIFIED spec both become AT_MOST 300, so the content may be up to 300 px
        // tall.
        super.onMeasure(widthMeasureSpec, if (maxHeight > 0) View.MeasureSpec.makeMeasureSpec(
            maxHeight,
            View.MeasureSpec.AT_MOST
        ) else heightMeasureSpec)
    }

    fun setMaxHeight(maxHeight: Int) {
        val patch: IPatchRedirector? = PatchRedirectCenter.getRedirector(36742, 5.toShort())
        if (patch != null) {
            patch.redirect(
                5.toShort(), this, maxHeight
            )
            return
        }
        // requestLayout is needed because the cap is read only during measurement; without it the
        // old height stays until something else triggers layout.
        this.maxHeight = maxHeight
        requestLayout()
    }
}
