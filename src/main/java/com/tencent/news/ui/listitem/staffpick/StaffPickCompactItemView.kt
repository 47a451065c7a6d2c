/*
 * Compact variant of StaffPickItemView that keeps all of the parent's view binding and only swaps
 * in the resId304 layout.
 */
package com.tencent.news.ui.listitem.staffpick

import android.content.Context
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.news.list.NewsListResourceIds

class StaffPickCompactItemView(context: Context?) : StaffPickItemView(context) {
    init {
        // Runs after the parent constructor has already bound the views; without a patch it adds
        // nothing.
        val redirector = PatchRedirectCenter.getRedirector(27248, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, context)
        }
    }

    override fun getLayoutId(): Int {
        val redirector = PatchRedirectCenter.getRedirector(27248, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this) as Int
        }
        return NewsListResourceIds.resId304
    }
}
