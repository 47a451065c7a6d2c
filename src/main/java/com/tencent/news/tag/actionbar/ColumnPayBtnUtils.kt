/*
 * Decides whether a column pay button is allowed: only when the widget's user info converts to a
 * guest who is the current user.
 */
package com.tencent.news.tag.actionbar

import com.tencent.news.core.page.model.ColumnPayBtnWidget
import com.tencent.news.model.QnKmmModelCompat
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.oauth.GuestInfoUtils

public fun isColumnPayAllowed(widget: ColumnPayBtnWidget?): Boolean {
    // A null widget, widget env or user info, or a failed conversion, returns false.
    val guestInfo: GuestInfo = QnKmmModelCompat.compatGuestInfo(widget?.widgetEnv?.userInfo) ?: return false
    return GuestInfoUtils.isCurrentUserCompat(guestInfo)
}
