/*
 * Looks up the NavigationApi implementation in the Services registry on every read of
 * navigationService, unless PatchRedirectCenter supplies a redirector. The result is nullable, so
 * callers must handle an absent service.
 */
package com.tencent.news.submenu

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.submenu.navigation.NavigationApi

object NavigationServiceLocator {
    @JvmStatic
    val navigationService: NavigationApi?
        get() {
            val patchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(21381, 1.toShort())
            return if (patchRedirector != null) {
                patchRedirector.redirect(1.toShort()) as NavigationApi?
            } else Services.get(NavigationApi::class.java)
        }
}
