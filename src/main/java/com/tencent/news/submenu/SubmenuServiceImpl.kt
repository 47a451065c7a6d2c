/*
 * Declares, through the @Service annotation naming SubmenuTabCheckApi, an implementation of that
 * API. Its check answers from RedDotManager unless a PatchRedirectCenter redirector takes the
 * call.
 */
package com.tencent.news.submenu

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.submenu.api.SubmenuTabCheckApi

@Service(
    service = SubmenuTabCheckApi::class
)
class SubmenuServiceImpl : SubmenuTabCheckApi {
    init {
        val patchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(21374, 1.toShort())
        if (patchRedirector != null) {
            patchRedirector.redirect(1.toShort(), this)
        }
    }

    /**
     * Without a redirector, the answer is RedDotManager.hasPendingDot for the same channel key and
     * id, passed through unchanged.
     */
    override fun check(channelKey: String, id: Int): Boolean {
        val patchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(21374, 2.toShort())
        return if (patchRedirector != null) {
            patchRedirector.redirect(
                2.toShort(), this,
                channelKey,
                id
            ) as Boolean
        } else RedDotManager.hasPendingDot(channelKey, id)
    }
}
