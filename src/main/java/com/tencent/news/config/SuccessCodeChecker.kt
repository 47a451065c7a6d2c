/*
 * Treats only the codes 200 and 201 as success; null and every other value give false, unless a
 * redirector under (35459, 1) answers instead.
 */
package com.tencent.news.config

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

object SuccessCodeChecker {
    /** `200` / `201` 视为成功。 */
    @JvmStatic
    fun isSuccessCode(code: Int?): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(35459, 1)
        return if (redirector != null) {
            redirector.redirect(1, code) as Boolean
        } else {
            code != null && code == 200 || code != null && code == 201
        }
    }
}
