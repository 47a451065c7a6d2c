/*
 * Extends CommonResult with a nullable data holding a token, and isValid decides whether the
 * result counts as usable. Every accessor, isValid and both constructors first look up a
 * redirector from PatchRedirectCenter: the outer class under 34610 and Data under 34609. When a
 * redirector is found it takes over the call; otherwise the plain field or check is used.
 */
package com.tencent.news.oauth.phone.model

import android.text.TextUtils
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import java.io.Serializable

class VerifyCodeResult : CommonResult() {

    var data: Data? = null
        get() {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34610, 2.toShort())
            return if (redirector != null) {
                redirector.redirect(2.toShort(), this) as Data?
            } else field
        }
        set(data) {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34610, 3.toShort())
            if (redirector != null) {
                redirector.redirect(3.toShort(), this, data)
            } else field = data
        }

    /**
     * Runs after CommonResult's constructor and after data has been set to null.
     */
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34610, 1.toShort())
        redirector?.redirect(1.toShort(), this)
    }

    /**
     * Needs ret to equal "0" and data to carry a non-empty token. For example, ret "0" with token
     * "abc" gives true, while ret "0" with token "", a null data, or ret "1" each give false. data
     * is read through its getter, so a redirector at index 2 also affects this answer.
     */
    fun isValid(): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34610, 4.toShort())
        return if (redirector != null) {
            redirector.redirect(4.toShort(), this) as Boolean
        } else ret == "0" && !TextUtils.isEmpty(data?.token)

    }

    /**
     * Declared nested, not inner, so a Data keeps no reference to the enclosing result and
     * serializes on its own.
     */
    class Data : Serializable {
        var token: String? = null
            get() {
                val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34609, 2.toShort())
                return if (redirector != null) {
                    redirector.redirect(2.toShort(), this) as String?
                } else field
            }
            set(str) {
                val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34609, 3.toShort())
                if (redirector != null) {
                    redirector.redirect(3.toShort(), this, str)
                } else field = str
            }

        init {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(34609, 1.toShort())
            redirector?.redirect(1.toShort(), this)
        }
    }
}
