/*
 * Adds a viewType to VideoTabCell, which is 0 unless a redirector supplies another value, and
 * keeps VideoTabCell's event handling.
 */
package com.tencent.news.kkvideo.videotab

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.handy.event.HandyEvent

interface VideoTabCellExtended : VideoTabCell {
    val viewType: Int
        get() {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(29301, 1.toShort())
            if (redirector != null) {
                return redirector.redirect(1.toShort(), this) as Int
            }
            return 0
        }

    override fun onEvent(event: HandyEvent<*>) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(29301, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this, event)
            return
        }
        // super<VideoTabCell> names VideoTabCell's default explicitly, so the call still passes
        // through that method's own redirector check.
        super<VideoTabCell>.onEvent(event)
    }
}
