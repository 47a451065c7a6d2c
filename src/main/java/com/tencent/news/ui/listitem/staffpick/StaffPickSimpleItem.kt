/*
 * List model that inherits StaffPickBaseItem's two staff-pick behaviors unchanged and only reports
 * resId304 as its view type. This is the same id StaffPickCompactItemView uses as its layout.
 */
package com.tencent.news.ui.listitem.staffpick

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.NewsListResourceIds

class StaffPickSimpleItem(item: Item) : StaffPickBaseItem(item) {
    init {
        // Runs after the parent constructor has already set the behaviors.
        val redirector = PatchRedirectCenter.getRedirector(27250, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, item)
        }
    }

    override fun getViewType(): Int {
        val redirector = PatchRedirectCenter.getRedirector(27250, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this) as Int
        }
        return NewsListResourceIds.resId304
    }
}
