/*
 * Subclass of BuglyCustomException that passes its message, which may be null, to the base class.
 * Its constructor also consults a redirector.
 */
package com.tencent.news.system

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.report.bugly.BuglyCustomException

class RequestAudioAtWorkThreadException(msg: String?) : BuglyCustomException(msg) {

    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34374, 1.toShort())
        redirector?.redirect(1.toShort(), this, msg)
    }
}
