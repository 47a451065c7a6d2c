/*
 * Sizes the cards of non-final pages: the width is the minimum display size minus the item spacing
 * on both sides minus the D41 dimension offset, so for a 1080 px minimum size and 24 px spacing it
 * is 1032 px less that offset.
 */
package com.tencent.news.biz.morningpost.view

import android.view.View
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.utils.platform.ScreenUtils
import com.tencent.news.utils.view.DimenUtils

class NarrowCardViewHolder(view: View) : BaseRecommendPageViewHolder(view) {

    init {
        val redirector = PatchRedirectCenter.getRedirector(544, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, view)
        }
    }

    override fun computeItemWidth(): Int {
        val redirector = PatchRedirectCenter.getRedirector(544, 2.toShort())
        return if (redirector != null) (redirector.redirect(
            2.toShort(),
            this
        ) as Int) else (ScreenUtils.getMinDisplaySize(itemView.context) - (getItemSpacing() * 2)) - DimenUtils.getDimenOffset(
            com.tencent.news.res.R.dimen.D41
        );
    }
}
