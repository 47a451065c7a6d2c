/*
 * Sets up a share dialog for a guest profile: builds an icon override map, adding three more
 * entries when the guest is the current user, then shows the dialog with report codes.
 */
package com.tencent.news.arch.struct.utils

import android.content.Context
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.share.ShareDialog

fun showGuestShare(context: Context, info: GuestInfo, dialog: ShareDialog) {
    val iconOverrides = hashMapOf<Int, Int>()
    if (GuestInfoUtils.isCurrentUser(info)) {
        iconOverrides[57] = 57
        iconOverrides[56] = 56
        iconOverrides[58] = 58
    }
    iconOverrides[59] = 59
    dialog.setIconOverrides(iconOverrides)

    val reportType = 101
    // The sub-type is 1003 when the guest's isOM() returns true, and 1002 otherwise.
    val reportSubType = if (info.isOM()) 1003 else 1002
    dialog.showWithAnimation(context, reportType, reportSubType)
}
