/*
 * Reports two user-center exposure events under boss_user_center_action, each at most once per
 * process, using in-memory flags held by this object. Both methods defer to a redirector under id
 * 28969 when one exists.
 */
package com.tencent.news.config

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.report.ReportBuilder

object UserCenterExposureReporter {
    private var msgEntryExposed = false
    private var tab4Exposed = false

    init {
        val redirector = PatchRedirectCenter.getRedirector(28969, 1)
        redirector?.redirect(1, this)
    }

    @JvmStatic
    fun reportMsgEntryExposure() {
        val redirector = PatchRedirectCenter.getRedirector(28969, 3)
        if (redirector != null) {
            redirector.redirect(3)
            return
        }
        if (msgEntryExposed) return
        ReportBuilder("boss_user_center_action").withSubType("msgEntryDotExp").report()
        // The flag is set only after report() returns, so a throwing report is retried on the next
        // call.
        msgEntryExposed = true
    }

    @JvmStatic
    fun reportTab4Exposure() {
        val redirector = PatchRedirectCenter.getRedirector(28969, 2)
        if (redirector != null) {
            redirector.redirect(2)
            return
        }
        if (tab4Exposed) return
        ReportBuilder("boss_user_center_action").withSubType("tab4DotExp").report()
        tab4Exposed = true
    }
}
