/*
 * Checks whether the current device matches the heif_black_list_config device configuration and
 * can report that match as a beacon event. EnableHeif uses isInBlackList to turn HEIF off, while
 * reportInBlackList sends an event only for blacklisted devices.
 */
package com.tencent.news.managers.fresconet

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.commonutils.DeviceConfigRegistry
import com.tencent.news.report.beaconreport.BeaconEventBuilder

object HeifBlackListHelper {

    @JvmStatic
    fun isInBlackList(): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(32786, 1.toShort())
        if (redirector != null) {
            return redirector.redirect(1.toShort()) as Boolean
        }
        return DeviceConfigRegistry.matchesDeviceConfig("heif_black_list_config")
    }

    @JvmStatic
    fun reportInBlackList() {
        val redirector = PatchRedirectCenter.getRedirector(32786, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort())
            return
        }
        // Devices outside the blacklist return without reporting, so the event is only ever sent
        // for matched devices.
        if (!isInBlackList()) {
            return
        }
        BeaconEventBuilder("event_heif_in_black_list").report()
    }

}
