/*
 * Implements TabFuncStore, which its @Service annotation names as the service type, by forwarding
 * each call to TabDataHelper. Reading the parameters for a key builds them with buildTabParams,
 * and saving reports a button event with both keys and the map. Each method first checks for a
 * redirector under class id 21394 and its own index, and if one is found it returns that result
 * instead.
 */
package com.tencent.news.submenu

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.submenu.navigation.TabFuncStore
import com.tencent.news.submenu.widget.TabDataHelper

@Service(service = TabFuncStore::class)
class NavigationServiceImpl : TabFuncStore {
    init {
        val redirector = PatchRedirectCenter.getRedirector(21394, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun getFuncParams(str: String?): Map<String, String>? {
        val redirector = PatchRedirectCenter.getRedirector(21394, 3.toShort())
        return if (redirector != null) {
            redirector.redirect(3.toShort(), this, str) as Map<String, String>?
        } else {
            TabDataHelper.buildTabParams(str)
        }
    }

    override fun saveFuncParams(str: String?, str2: String?, map: Map<String, String>?) {
        val redirector = PatchRedirectCenter.getRedirector(21394, 4.toShort())
        if (redirector != null) {
            redirector.redirect(4.toShort(), this, str, str2, map)
            return
        }
        TabDataHelper.reportButtonEvent(str, str2, map)
    }
}
