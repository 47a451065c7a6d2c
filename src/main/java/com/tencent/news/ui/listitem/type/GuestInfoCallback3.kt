package com.tencent.news.ui.listitem.type

import com.tencent.news.model.pojo.GuestInfo

/**
 * Called once guest info is available, together with the helper that produced it.
 */
interface GuestInfoCallback3 {
    fun onGuestInfoReady(guestInfo: GuestInfo, helper: NewsDetailHelper2)
}
