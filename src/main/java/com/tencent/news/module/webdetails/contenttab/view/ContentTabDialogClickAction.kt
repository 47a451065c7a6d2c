/*
 * Holds one shared (String) -> Unit instance with no state, usable wherever a click callback is
 * required.
 */
package com.tencent.news.module.webdetails.contenttab.view

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

// Default click action: does nothing.
internal val clickAction: (String) -> Unit = object : (String) -> Unit {
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(8205, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun invoke(it: String) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(8205, 2.toShort())
        // Only a redirector for id 8205 receives the string; without one, invoke returns at once.
        if (redirector != null) {
            redirector.redirect(2.toShort(), this, it)
        }
    }
}
