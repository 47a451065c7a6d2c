/*
 * Registered as the RefreshApi service, it re-applies the system theme through AutoNightModeHelper
 * whenever a refresh is triggered and that theme has changed. The constructor and onRefresh each
 * hand off to a PatchRedirectCenter redirector under id 28520 when one exists, and onRefresh then
 * skips its own body.
 */
package com.tencent.news.services

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.serivces.RefreshApi
import com.tencent.news.utilshelper.AutoNightModeHelper

@Service(service = RefreshApi::class)
class CacheClearServiceImpl : RefreshApi {
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(28520, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun onRefresh() {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(28520, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), this);
            return;
        }
        AutoNightModeHelper.applySystemThemeIfChanged()
    }
}
