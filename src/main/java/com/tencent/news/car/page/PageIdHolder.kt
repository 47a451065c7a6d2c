/*
 * Holds one process-wide page id in a singleton object, starting at zero until it is set. Each
 * read, each write and the object's initialisation first ask PatchRedirectCenter for a redirector
 * and, when one is returned, hand the call to it instead of using the backing field.
 */
package com.tencent.news.car.page

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

object PageIdHolder {
    @JvmStatic
    var pageId: Long = 0
        get() {
            val proxy = PatchRedirectCenter.getRedirector(11643, 1.toShort())
            if (proxy != null) {
                return proxy.redirect(1.toShort()) as Long
            }
            return field
        }
        set(value) {
            val proxy = PatchRedirectCenter.getRedirector(11643, 2.toShort())
            if (proxy != null) {
                proxy.redirect(2.toShort(), value)
                return
            }
            field = value
        }

    init {
        val proxy = PatchRedirectCenter.getRedirector(11643, 3.toShort())
        if (proxy != null) {
            proxy.redirect(3.toShort())
        }
    }

}
