/*
 * Static helpers for the guest page's VIP area, callable from Java. A null guestInfo, or a blank
 * or null vipDesc, counts as no VIP. That both hides the VIP views in GuestVipAuthController and
 * suppresses the exposure report here. The pixel size held in vipTextColor sets that controller's
 * touch-area expansion.
 */
package com.tencent.news.ui.guest.controller

import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.report.beaconreport.BeaconEventBuilder
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.DimenUtils

object GuestVipUtils {

    @JvmField
    val vipTextColor: Int

    init {
        vipTextColor = DimenUtils.getDimensionPixelSize(ResourceIds.vipIconSize)
    }

    @JvmStatic
    fun getVipTextColor(): Int {
        return vipTextColor
    }

    @JvmStatic
    fun isNoVip(guestInfo: GuestInfo?): Boolean = isVipDescEmpty(guestInfo)

    @JvmStatic
    fun isVipDescEmpty(guestInfo: GuestInfo?): Boolean = StringUtil.isBlank(guestInfo?.vipDesc)

    @JvmStatic
    fun reportVipExposure(guestInfo: GuestInfo?) {
        if (!isVipDescEmpty(guestInfo)) {
            BeaconEventBuilder("mine_auth_exp").withGuestInfo(guestInfo)
                    .put2("vip_type_new", guestInfo?.vip_type_new ?: "")
                    .report()
        }
    }
}
