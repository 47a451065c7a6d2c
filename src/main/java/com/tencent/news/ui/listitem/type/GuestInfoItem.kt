/*
 * A CpItem variant built from a GuestInfo and an optional Item that overrides only getViewType to
 * point at the guest info layout. Both members defer to a PatchRedirectCenter redirector when one
 * exists.
 */
package com.tencent.news.ui.listitem.type

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.NewsListResourceIds

/**
 * Same data as CpItem; only the view type (layout) differs.
 */
class GuestInfoItem(info: GuestInfo, item: Item?) : CpItem(info, item) {
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(27438, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, info, item)
        }
    }

    /**
     * The value returned here is a layout resource id, and it also serves as the adapter view
     * type.
     */
    override fun getViewType(): Int {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(27438, 4.toShort())
            if (redirector != null) {
                return redirector.redirect(4.toShort(), this) as Int
            }
            return NewsListResourceIds.guestInfoItemLayout
        }
}
