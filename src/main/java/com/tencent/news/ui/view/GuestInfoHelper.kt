/*
 * Resolves the GuestInfo for an item by trying three sources in turn and returning the first
 * non-null one, or null when all are absent; when PatchRedirectCenter returns a redirector, that
 * redirector supplies the result instead.
 */
package com.tencent.news.ui.view

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemHelper
import com.tencent.news.model.pojo.SimpleNewsDetail

object GuestInfoHelper {
    @JvmStatic
    fun getGuestInfo(item: Item?, pojo: SimpleNewsDetail? = null): GuestInfo? {
        val redirector = PatchRedirectCenter.getRedirector(20908, 1.toShort())
        if (redirector != null) {
            return redirector.redirect(1.toShort(), item, pojo) as GuestInfo?
        }
        // Order matters: the item lookup with an empty second argument wins over pojo.card, and
        // the one-argument lookup is the last resort.
        var guestInfo = ItemHelper.Helper.getGuestInfo(item, "")
        if (guestInfo == null) {
            guestInfo = pojo?.card
            if (guestInfo == null) {
                guestInfo = ItemHelper.Helper.getGuestInfo(item)
            }
        }
        return guestInfo
    }
}
