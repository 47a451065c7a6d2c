/*
 * A small corner label that keeps SmallCornerLabel's behaviour and changes only the binding logic:
 * getCornerLogic returns the style-3 bindable that CornerLabelBindableFactory builds for the given
 * view. Each member first asks PatchRedirectCenter for a redirector under id 26731 with its own
 * index. When one is returned, the call is passed to it, and for getCornerLogic its result, cast
 * to CornerLabelBindable, replaces the factory's result.
 */
package com.tencent.news.ui.cornerlabel

import android.content.Context
import android.util.AttributeSet
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.ui.cornerlabel.factory.CornerLabelBindable
import com.tencent.news.ui.cornerlabel.factory.CornerLabelBindableFactory
import com.tencent.news.ui.cornerlabel.factory.CornerLabelView

class SmallCornerLabelV3 : SmallCornerLabel {
    override fun getCornerLogic(view: CornerLabelView?): CornerLabelBindable {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(26731, 3.toShort())
        return if (redirector != null) {
            redirector.redirect(3.toShort(), this, view) as CornerLabelBindable
        } else {
            CornerLabelBindableFactory.createLabelStyle3(view)
        }
    }

    /**
     * The one- and two-argument constructors delegate to the three-argument one with null
     * attributes and default style 0. So the superclass is always built through its three-argument
     * constructor before any redirector in these constructors runs.
     */
    constructor(context: Context) : this(context, null, 0) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(26731, 5.toShort())
        if (redirector != null) {
            redirector.redirect(5.toShort(), this, context)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(26731, 4.toShort())
        if (redirector != null) {
            redirector.redirect(4.toShort(), this, context, attrs)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(26731, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, context, attrs, defStyleAttr)
        }
    }
}
