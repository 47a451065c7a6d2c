/*
 * Declares one callback that is handed a GuestInfo, which may be null.
 */
package com.tencent.news.ui.listitem.type

import com.tencent.news.model.pojo.GuestInfo

interface GuestInfoCallback {


    fun onGuestInfo(info: GuestInfo?)
}
