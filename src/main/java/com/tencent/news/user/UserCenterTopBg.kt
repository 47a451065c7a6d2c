/*
 * Resolves the day and night top background strings for the user center from
 * WuWeiUserCenterTopBgConfig, with fallbacks. Day uses the "userCenterTopBackground" map value or,
 * when that is empty, RemoteValueConfig.getGuestHeadBgUrl(). Night uses
 * "nightUserCenterTopBackground" or, when that is empty, the whole day lookup. Both getters defer
 * to PatchRedirectCenter (class id 22743) first.
 */
package com.tencent.news.user

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.remotevalue.RemoteValueConfig

object UserCenterTopBg {
    @JvmStatic
    val userCenterTopBackground: String
        get() {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(22743, 1.toShort())
            if (redirector != null) {
                return redirector.redirect(1.toShort()) as String
            }
            // Map values are read afresh on each access; nothing is cached here.
            val backgroundUrl: String = AppEnv.getConfig().getConfigManager().getMapValue(
                WuWeiUserCenterTopBgConfig::class.java, "userCenterTopBackground"
            )
            return if (backgroundUrl.length == 0) RemoteValueConfig.getGuestHeadBgUrl() else backgroundUrl
        }

    @JvmStatic
    val nightUserCenterTopBackground: String?
        get() {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(22743, 2.toShort())
            if (redirector != null) {
                return redirector.redirect(2.toShort()) as String?
            }
            val backgroundUrl: String = AppEnv.getConfig().getConfigManager().getMapValue(
                WuWeiUserCenterTopBgConfig::class.java, "nightUserCenterTopBackground"
            )
            // If night and day are both empty, the result is the guest head background; if night
            // is empty and day is set, the result is the day value.
            return if (backgroundUrl.length == 0) userCenterTopBackground else backgroundUrl
        }
}
