/*
 * Wraps a nullable GuestInfo, so receivers must handle a missing guest.
 */
package com.tencent.news.pay.event

import com.tencent.news.model.pojo.GuestInfo

class PayGuestEvent(guestInfo: GuestInfo?) {
    val guestInfo = guestInfo
}
