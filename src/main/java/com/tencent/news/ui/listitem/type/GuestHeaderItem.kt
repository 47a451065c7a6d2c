/*
 * A CpItem variant built from a GuestInfo and an optional Item that changes only the view type.
 * The list framework therefore builds it with the guest header layout. The constructor and
 * getViewType both consult PatchRedirectCenter first.
 */
package com.tencent.news.ui.listitem.type

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.NewsListResourceIds

/**
 * Shares CpItem data with GuestInfoItem but renders with the header layout.
 */
class GuestHeaderItem(info: GuestInfo, item: Item?) : CpItem(info, item) {
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(27442, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, info, item)
        }
    }

    /**
     * The layout resource id is returned as the view type, so list factories can inflate this id
     * directly for the item.
     */
    override fun getViewType(): Int {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(27442, 4.toShort())
            if (redirector != null) {
                return redirector.redirect(4.toShort(), this) as Int
            }
            return NewsListResourceIds.guestHeaderItemLayout
        }
}
