/*
 * Single-method callback that hands a resolved GuestInfo to whoever implements it.
 */
package com.tencent.news.ui.listitem.type

import com.tencent.news.model.pojo.GuestInfo

/**
 * GuestInfo 回调
 */
interface GuestInfoCallback2 {
    fun onGuestInfo(guestInfo: GuestInfo)
}
