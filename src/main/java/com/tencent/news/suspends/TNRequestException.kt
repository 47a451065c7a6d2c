/*
 * Exception that carries the failed CommandResult and takes its message from
 * RequestErrorMessages.getMessage at construction. Because it is a data class, equality and
 * hashing follow response.
 */
package com.tencent.news.suspends

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.renews.network.base.command.CommandResult

/**
 * 请求异常
 */
data class TNRequestException(val response: CommandResult<*>?) : IllegalStateException(RequestErrorMessages.getMessage(response)) {

    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34981, 1.toShort())
        redirector?.redirect(1.toShort(), this, response)
    }

    /**
     * Returns Throwable's "class: message" form in place of the data-class format, unless a
     * redirector supplies the text.
     */
    override fun toString(): String {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34981, 3.toShort())
        if (redirector != null) return redirector.redirect(3.toShort(), this) as String

        return super.toString()
    }
}
