package com.tencent.ilive.base.event

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

// Each body first asks the hot-patch center for a redirector and lets it take over when one is registered.
class EventMessage2(message: String) {

    /**
     * Stays empty if a redirector handles construction without assigning it.
     */
    @JvmField
    var message: String = ""

    init {
        val redirector = PatchRedirectCenter.getRedirector(36431, 1)
        if (redirector != null) {
            redirector.redirect(1, this, message)
        } else {
            // Assigned only when no redirector takes over construction.
            this.message = message
        }
    }

    public fun getMessage(): String {
        val redirector = PatchRedirectCenter.getRedirector(36431, 2)
        return if (redirector != null) {
            (redirector.redirect(2, this) as String)
        } else this.message
    }
}
