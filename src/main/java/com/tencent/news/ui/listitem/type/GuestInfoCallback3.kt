package com.tencent.news.ui.listitem.type

import com.tencent.news.model.pojo.GuestInfo

/**
 * Called once guest info is available, together with the callback that takes it further.
 */
interface GuestInfoCallback3 {
    fun onGuestInfoReady(guestInfo: GuestInfo, guestInfoCallback: GuestInfoCallback)
}
