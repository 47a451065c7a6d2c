/*
 * Sizes the card of the final page: the width is the minimum display size minus the item spacing
 * on both sides, without the D41 deduction the narrow card applies.
 */
package com.tencent.news.biz.morningpost.view

import android.view.View
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.utils.platform.ScreenUtils

class WideCardViewHolder(view: View) : BaseRecommendPageViewHolder(view) {

    init {
        val redirector = PatchRedirectCenter.getRedirector(543, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, view)
        }
    }

    /**
     * For a 1080 px minimum size and 24 px spacing this returns 1032.
     */
    override fun computeItemWidth(): Int {
        val redirector = PatchRedirectCenter.getRedirector(543, 2.toShort())
        return if (redirector != null) (redirector.redirect(
            2.toShort(),
            this
        ) as Int) else ScreenUtils.getMinDisplaySize(itemView.context) - (getItemSpacing() * 2)
    }
}
