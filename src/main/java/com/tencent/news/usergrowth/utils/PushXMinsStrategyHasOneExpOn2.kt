/*
 * Acts as a Boolean-returning function that is true when at least one of the two PushXMinsStrategy
 * experiment checks is on. Invoking the object runs the check, unless a redirector supplies the
 * answer.
 */
package com.tencent.news.usergrowth.utils

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

/**
 * 包含在[PushXMinsStrategy]中
 */
internal object PushXMinsStrategyHasOneExpOn2 : () -> Boolean {
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(24672, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun invoke(): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(24672, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this) as Boolean
        }
        // `with` only scopes the calls; the `||` skips isVideoExpOn once isPicTextExpOn is true.
        with(PushXMinsStrategy) {
            return isPicTextExpOn() || isVideoExpOn()
        }
    }
}
