/*
 * A small corner label that pairs a view from CornerLabelViewFactory.createSmallLabelV3 with the
 * same style-4 binding logic that SmallCornerLabelV4 uses, so the two classes differ only in the
 * view they build. All calls go through redirector id 26733. getCornerLogic, createCornerView and
 * the three constructors each check their own index and hand the call to a redirector when one is
 * installed.
 */
package com.tencent.news.ui.cornerlabel

import android.content.Context
import android.util.AttributeSet
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.ui.cornerlabel.factory.CornerLabelBindable
import com.tencent.news.ui.cornerlabel.factory.CornerLabelBindableFactory
import com.tencent.news.ui.cornerlabel.factory.CornerLabelView
import com.tencent.news.ui.cornerlabel.factory.CornerLabelViewFactory

class SmallCornerLabelV5 : SmallCornerLabel {
    /**
     * Binding comes from createLabelStyle4. A redirector's result is cast to CornerLabelBindable,
     * so it must return that type.
     */
    override fun getCornerLogic(view: CornerLabelView?): CornerLabelBindable {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(26733, 4.toShort())
        return if (redirector != null) {
            redirector.redirect(4.toShort(), this, view) as CornerLabelBindable
        } else {
            CornerLabelBindableFactory.createLabelStyle4(view)
        }
    }

    /**
     * The constructors chain down to the three-argument form with null attributes and default
     * style 0, so the superclass always receives all three arguments.
     */
    constructor(context: Context) : this(context, null, 0) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(26733, 6.toShort())
        if (redirector != null) {
            redirector.redirect(6.toShort(), this, context)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(26733, 5.toShort())
        if (redirector != null) {
            redirector.redirect(5.toShort(), this, context, attrs)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(26733, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, context, attrs, defStyleAttr)
        }
    }

    /**
     * The view is built from the superclass field mContext; a redirector result is cast to
     * CornerLabelView.
     */
    override fun createCornerView(): CornerLabelView {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(26733, 3.toShort())
        return if (redirector != null) {
            redirector.redirect(3.toShort(), this) as CornerLabelView
        } else CornerLabelViewFactory.createSmallLabelV3(mContext)
    }
}
