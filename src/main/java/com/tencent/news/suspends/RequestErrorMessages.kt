/*
 * Builds the message text for a failed request. getMessage is the entry point and delegates to
 * buildMessage, which prefers the stored error over a composed URL, code and message line.
 */
package com.tencent.news.suspends

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.renews.network.base.command.CommandResult

object RequestErrorMessages {

    fun getMessage(c: CommandResult<*>?): String {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34976, 14.toShort())
        if (redirector != null) return redirector.redirect(14.toShort(), c) as String

        return buildMessage(c)
    }

    fun buildMessage(c: CommandResult<*>?): String {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34976, 1.toShort())
        if (redirector != null) return redirector.redirect(1.toShort(), c) as String

        // A null result yields an empty message rather than throwing.
        if(c==null)return ""
        val e=c.error
        if(e!=null)return e.toString()
        // With no error and httpCode 404, this gives " <url> failed, errorCode = 404, errorMsg =
        // <message>", including the leading space.
        return " ${c.request.urlString} failed, errorCode = ${c.httpCode}, errorMsg = ${c.message}"
    }
}
