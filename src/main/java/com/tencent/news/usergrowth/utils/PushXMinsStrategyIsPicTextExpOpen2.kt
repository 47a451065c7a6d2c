/*
 * Acts as a Boolean-returning function that reports whether the picture-text experiment is on,
 * based on the sign of PushXMinsStrategy's interval. A redirector, when present, supplies the
 * answer instead.
 */
package com.tencent.news.usergrowth.utils

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

internal object PushXMinsStrategyIsPicTextExpOpen2 : () -> Boolean {
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(24673, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun invoke(): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(24673, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this) as Boolean
        }
        // Zero counts as on; only a negative interval, for example -1, gives false.
        return PushXMinsStrategy.getPicTextExpInterval() >= 0
    }
}
