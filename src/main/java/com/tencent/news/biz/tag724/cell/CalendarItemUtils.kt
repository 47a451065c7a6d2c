/*
 * Checks whether an item can be shown as a calendar-timeline entry. An item passes only when it is
 * non-null, has a non-empty id, and carries calendarInfo whose id is also non-empty. Each method
 * first asks PatchRedirectCenter for a redirector, and when one is returned it hands back that
 * redirector's result instead of running its own body.
 */
package com.tencent.news.biz.tag724.cell

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.model.pojo.Item

object CalendarItemUtils {

    @JvmStatic
    fun hasId(item: Item?): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(923, 1.toShort())
        if (redirector != null) {
            return redirector.redirect(1.toShort(), item) as Boolean
        }
        if (item == null) {
            return false
        }
        val id = item.id
        if (id.isNullOrEmpty()) {
            return false
        }
        // A missing calendarInfo makes calendarId null, and isNullOrEmpty treats that as a
        // failure, just like an empty string.
        val calendarId = item.calendarInfo?.id
        if (calendarId.isNullOrEmpty()) {
            return false
        }
        return true
    }

    /**
     * Check item is valid or not.
     */
    @JvmStatic
    fun isAvailable(item: Item?): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(923, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), item) as Boolean
        }
        // isAvailable adds no checks beyond hasId, so the loader's filter keeps exactly the items
        // that hasId accepts.
        return hasId(item)
    }
}
