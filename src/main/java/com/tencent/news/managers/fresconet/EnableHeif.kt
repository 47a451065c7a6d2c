/*
 * Decides whether HEIF images are enabled by combining the remote switch enable_heif, read through
 * RDConfig, with the device blacklist check from HeifBlackListHelper. The combined result is
 * computed lazily on first use and then reused, while each public method can still be taken over
 * by a PatchRedirectCenter redirector.
 */
package com.tencent.news.managers.fresconet

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.config.rdelivery.RDConfig

class EnableHeif {

    companion object {

        // HEIF is used only when the remote switch is on and the device is not black-listed
        private val enableHeif: Lazy<Boolean> = lazy { readEnableHeifConfig() && !HeifBlackListHelper.isInBlackList() }

        @JvmStatic
        fun isEnableHeif(): Boolean {
            val redirector = PatchRedirectCenter.getRedirector(32776, 2.toShort())
            if (redirector != null) {
                return redirector.redirect(2.toShort(), this) as Boolean
            }
            // The lazy value is evaluated once on first access; later changes to the remote switch
            // or the blacklist are not picked up by this call afterwards.
            return enableHeif.value
        }

        fun readEnableHeifConfig(): Boolean {
            val redirector = PatchRedirectCenter.getRedirector(32776, 4.toShort())
            if (redirector != null) {
                return redirector.redirect(4.toShort(), this) as Boolean
            }
            return RDConfig.getBoolean("enable_heif", false)
        }
    }
}
