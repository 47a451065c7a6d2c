/*
 * A small corner label that replaces both parts SmallCornerLabel lets subclasses supply. The view
 * comes from CornerLabelViewFactory.createSmallLabelWithLayout, built on mContext. The binding
 * logic comes from CornerLabelBindableFactory.createLabelStyle4 for that view. Each member looks
 * up a redirector under id 26732 with its own index and, when one exists, passes the call to it;
 * getCornerLogic and createCornerView then return the redirector's result cast to the expected
 * type.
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

class SmallCornerLabelV4 : SmallCornerLabel {
    /**
     * The view may be null and is handed to the factory unchanged; SmallCornerLabelV5 uses the
     * same style-4 logic.
     */
    override fun getCornerLogic(view: CornerLabelView?): CornerLabelBindable {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(26732, 4.toShort())
        return if (redirector != null) {
            redirector.redirect(4.toShort(), this, view) as CornerLabelBindable
        } else {
            CornerLabelBindableFactory.createLabelStyle4(view)
        }
    }

    /**
     * The shorter constructors chain to the three-argument one with null attributes and default
     * style 0. A redirector here therefore runs only after the superclass has been constructed.
     */
    constructor(context: Context) : this(context, null, 0) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(26732, 6.toShort())
        if (redirector != null) {
            redirector.redirect(6.toShort(), this, context)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(26732, 5.toShort())
        if (redirector != null) {
            redirector.redirect(5.toShort(), this, context, attrs)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(26732, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, context, attrs, defStyleAttr)
        }
    }

    /**
     * This factory method is the only thing that sets this class apart from SmallCornerLabelV5. It
     * builds on the superclass field mContext, not on a constructor parameter.
     */
    override fun createCornerView(): CornerLabelView {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(26732, 3.toShort())
        return if (redirector != null) {
            redirector.redirect(3.toShort(), this) as CornerLabelView
        } else CornerLabelViewFactory.createSmallLabelWithLayout(mContext)
    }
}
