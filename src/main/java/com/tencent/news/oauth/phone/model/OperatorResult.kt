/*
 * Wraps one nullable token string in a Serializable object, reachable only through getTokenStr and
 * setTokenStr because the field is private. Both accessors and the constructor hand over to a
 * PatchRedirectCenter redirector when one is found. No default is set, so tokenStr starts null.
 */
package com.tencent.news.oauth.phone.model

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import java.io.Serializable

class OperatorResult : Serializable {
    private var tokenStr: String? = null

    init {
        val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34606, 1.toShort())
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect(1.toShort(), this)
        }
    }

    fun getTokenStr(): String? {
        val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34606, 2.toShort())
        return if (iPatchRedirector != null) {
            iPatchRedirector.redirect(2.toShort(), this) as String?
        } else tokenStr
    }

    fun setTokenStr(tokenStr: String?) {
        val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34606, 3.toShort())
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect(3.toShort(), this, tokenStr)
        } else {
            this.tokenStr = tokenStr
        }
    }
}
