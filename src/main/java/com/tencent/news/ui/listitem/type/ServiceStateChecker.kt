/*
 * Reports whether a list host's ListFrameworkMarker service is enabled. A null host, a missing
 * registry, or a service that is not a Visibility all count as inactive.
 */
package com.tencent.news.ui.listitem.type

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.list.framework.logic.ListFrameworkMarker
import com.tencent.news.ui.listitem.ListItemHost
import com.tencent.news.ui.listitem.ServiceLocator

object ServiceStateChecker {
    @JvmStatic
    fun isServiceActive(host: ListItemHost?): Boolean {
        val patchRedirect = PatchRedirectCenter.getRedirector(27346, 1.toShort())
        return if (patchRedirect != null) {
            patchRedirect.redirect(1.toShort(), host) as Boolean
        } else if (host == null) {
            false
        } else {
            val registry: ServiceLocator? = host.serviceRegistry
            // The safe cast turns a missing service, or one of another type, into null, which the
            // elvis below maps to false.
            val visibility = registry?.getService(ListFrameworkMarker::class.java) as? Visibility

            visibility?.isEnabled() ?: false
        }
    }
}
