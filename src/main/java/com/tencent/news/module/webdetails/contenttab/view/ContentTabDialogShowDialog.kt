/*
 * Holds one shared (String) -> Unit instance that keeps no state, so every user gets the same
 * object.
 */
package com.tencent.news.module.webdetails.contenttab.view

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

// Default callback: does nothing.
internal val showDialog: (String) -> Unit = object : (String) -> Unit {
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(8208, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun invoke(it: String) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(8208, 2.toShort())
        // Only a redirector registered for id 8208 receives the string; without one, invoke
        // returns at once.
        if (redirector != null) {
            redirector.redirect(2.toShort(), this, it)
        }
    }
}
