/*
 * Extends CommonResult with one LoginInfo, exposed both as a @JvmField and through redirect-aware
 * accessors, and prints it alongside ret and info in toString. When PatchRedirectCenter returns a
 * redirector, the constructor, accessors and toString hand over to it. login_info starts null.
 */
package com.tencent.news.oauth.phone.model

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

class LoginWithPhoneNumModel : CommonResult() {
    @JvmField var login_info: LoginInfo? = null

    init {
        val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34605, 1.toShort())
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect(1.toShort(), this)
        }
    }

    fun getLogin_info(): LoginInfo? {
        val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34605, 2.toShort())
        return if (iPatchRedirector != null) {
            iPatchRedirector.redirect(2.toShort(), this) as LoginInfo?
        } else login_info
    }

    fun setLogin_info(login_info: LoginInfo?) {
        val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34605, 3.toShort())
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect(3.toShort(), this, login_info)
        } else {
            this.login_info = login_info
        }
    }

    /**
     * The login_info part comes from LoginInfo.toString, so only its phone fields and a
     * phone-number presence flag appear; a null login_info prints as "null".
     */
    override fun toString(): String {
        val iPatchRedirector: IPatchRedirector? =
            PatchRedirectCenter.getRedirector(34605, 4.toShort())
        return if (iPatchRedirector != null) {
            iPatchRedirector.redirect(4.toShort(), this) as String
        } else "ret=" + ret + ", info=" + info + ", loginInfo=" + login_info
    }
}
