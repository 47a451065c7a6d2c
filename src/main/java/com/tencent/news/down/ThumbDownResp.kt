/*
 * Carries the dislike endpoint's parsed result, where a ret of 0 means success, and can be
 * serialized. toString prints both fields with info in quotes, deferring to a redirector if one is
 * registered.
 */
package com.tencent.news.down

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import java.io.Serializable

data class ThumbDownResp(
    /** 0: ok, other：fail */
    val ret: Int?,
    val info: String?
) : Serializable {

    override fun toString(): String {
        val redirector20000 = PatchRedirectCenter.getRedirector(25003, 4)
        if (redirector20000 != null) {
            return redirector20000.redirect(4.toShort(), this) as String
        }
        return "ThumbDownResp(ret=$ret, info='$info')"
    }

    companion object {
        private const val serialVersionUID = -8945338099327817632L

        init {
            val redirector20000 = PatchRedirectCenter.getRedirector(25003, 11)
            if (redirector20000 != null) {
                redirector20000.redirect(11.toShort())
            }
        }
    }
}
