/*
 * Offers one tracking entry point, track, which passes the event and type to a PatchRedirectCenter
 * redirector when one is returned and otherwise does nothing.
 */
package com.tencent.news.album

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

object AlbumTracker {
    init {
        val redirector = PatchRedirectCenter.getRedirector(9593, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    fun track(event: String, type: String) {
        val redirector = PatchRedirectCenter.getRedirector(9593, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), this, event, type)
        }
    }
}
