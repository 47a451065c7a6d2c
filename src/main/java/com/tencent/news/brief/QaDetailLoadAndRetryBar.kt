/*
 * Footer bar for the question-and-answer list. It uses a QA-specific layout, sets its content area
 * to two-thirds of the screen height, shows a short end-of-list tip, and falls back to the list
 * background colour. applyQaDetailList can be called afterwards to shrink the top margin and
 * content height to qa_detail_top_offset, replacing the height set in initView. Each method first
 * checks for a redirector under id 25557 with its own index and, if one is found, uses it instead
 * of the local code.
 */
package com.tencent.news.brief

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.news.list.ListResourceIds
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.res.ResColors
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.view.LoadAndRetryBar
import com.tencent.news.utils.platform.ScreenUtils
import com.tencent.news.utils.view.ViewUtils

class QaDetailLoadAndRetryBar : LoadAndRetryBar {

    constructor(context: Context) : super(context) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(25557, 1.toShort())
        redirector?.redirect(1.toShort(), this, context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(25557, 2.toShort())
        redirector?.redirect(2.toShort(), this, context, attrs)
    }

    /**
     * This is the constructor BriefPullRefreshRecyclerView.createLoadAndRetryBar uses, passing its
     * default footer type.
     */
    constructor(context: Context, type: Int) : super(context, type) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(25557, 3.toShort())
        redirector?.redirect(3.toShort(), this, context, type)
    }

    override fun getLayoutResId(): Int {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(25557, 4.toShort())
        return if (redirector != null) {
            redirector.redirect(4.toShort(), this) as Int
        } else {
            NewsListResourceIds.list_pull_refresh_footer_qa
        }
    }

    override fun initView() {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(25557, 5.toShort())
        if (redirector != null) {
            redirector.redirect(5.toShort(), this)
        } else {
            // The height and tip are set after the base setup, so these later values are the ones
            // that apply.
            super.initView()

            // Integer math multiplies before dividing. A 1800 px screen gives 1200 px, and a 1000
            // px screen gives 666 px.
            ViewUtils.setHeightValueLp(findViewById(ListResourceIds.vg_content), ScreenUtils.getScreenHeight() * 2 / 3)
            // The tip reads "All answers shown".
            setShortCompleteTips("已显示全部回答")
        }
    }

    override fun getBgColor(): Int {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(25557, 6.toShort())
        return if (redirector != null) {
            redirector.redirect(6.toShort(), this) as Int
        } else {
            // A colour resource id of zero or below counts as unset. For example, an mBgColorRes
            // of 0 returns ResColors.listView_background.
            if (mBgColorRes <= 0) ResColors.listView_background else mBgColorRes
        }
    }


    /**
     * Nothing in this class calls this method. It looks up views and overwrites the vg_content
     * height, so it only has an effect when it runs after initView.
     */
    fun applyQaDetailList() {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(25557, 7.toShort())
        if (redirector != null) {
            redirector.redirect(7.toShort(), this)
        } else {
            val view: View = findViewById(ResIds.list_top_view)
            ViewUtils.setTopMargin(view, getDimenPixels(ResourceIds.qa_detail_top_offset))
            // The top margin and the content height both take the same qa_detail_top_offset
            // dimension.
            ViewUtils.setHeightValueLp(findViewById(ListResourceIds.vg_content), getDimenPixels(ResourceIds.qa_detail_top_offset))
        }
    }
}
