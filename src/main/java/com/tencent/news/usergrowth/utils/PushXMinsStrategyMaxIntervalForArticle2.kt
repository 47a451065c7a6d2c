/*
 * Acts as an Int-returning function that reads the article maximum interval from RemoteValues.
 * Invoking the object returns that remote value, or the redirector's result when one is
 * registered.
 */
package com.tencent.news.usergrowth.utils

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.utils.remotevalue.RemoteValues

internal object PushXMinsStrategyMaxIntervalForArticle2 : () -> Int {
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(24675, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun invoke(): Int {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(24675, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this) as Int
        }
        // Passed through without clamping, so a negative or zero remote value reaches the caller
        // unchanged.
        return RemoteValues.getReturnForegroundMaxIntervalForArticle()
    }
}
