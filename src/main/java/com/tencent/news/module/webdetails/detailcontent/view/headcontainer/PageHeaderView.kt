/*
 * Lays out the article detail header as a vertical linear layout and hands its logic to a
 * PageHeaderViewController built in the constructor. Each member first asks PatchRedirectCenter
 * for a redirector under id 8308 and its own short code; if one is returned, the call goes to it
 * and the local body is skipped. getController and getInfoProvider return the same controller
 * object, which serves as both HeadController and HeaderMetrics.
 */
package com.tencent.news.module.webdetails.detailcontent.view.headcontainer

import android.content.Context
import android.util.AttributeSet

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.view.HeaderMetrics
import com.tencent.news.widget.NoLimitHeightLinearLayout
import kotlin.math.abs

class PageHeaderView : NoLimitHeightLinearLayout, HeadContainerHost {

    private lateinit var mCtrl: PageHeaderViewController

    override fun getHeaderScrollY(): Int {
        val redirector = PatchRedirectCenter.getRedirector(8308, 5.toShort())
        if (redirector != null) {
            return redirector.redirect(5.toShort(), this) as Int
        }
        // The scroll amount is the absolute translationY, so a header shifted up by -120px reports
        // 120.
        return abs(translationY).toInt()
    }

    override fun getInfoProvider(): HeaderMetrics {
        val redirector = PatchRedirectCenter.getRedirector(8308, 4.toShort())
        if (redirector != null) {
            return redirector.redirect(4.toShort(), this) as HeaderMetrics
        }
        return mCtrl
    }

    override fun getController(): HeadController {
        val redirector = PatchRedirectCenter.getRedirector(8308, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), this) as HeadController
        }
        return mCtrl
    }

    override fun getHeaderHeight(): Int {
        val redirector = PatchRedirectCenter.getRedirector(8308, 6.toShort())
        if (redirector != null) {
            return redirector.redirect(6.toShort(), this) as Int
        }
        return height
    }

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val redirector = PatchRedirectCenter.getRedirector(8308, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, context, attrs, defStyleAttr)
            return
        }
        // mCtrl is assigned only here, so getController and getInfoProvider depend on this branch
        // having run; the controller reads this view's context, so it is built after super.
        mCtrl = PageHeaderViewController(this)
        SkinHelper.applySkinAttrs(this, attrs)
    }

}
