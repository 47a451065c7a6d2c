/*
 * Has no members. Constructing it only passes the instance to a redirector when
 * PatchRedirectCenter returns one.
 */
package com.tencent.news.font.api

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

class FontApiEntry {
    init {
        val redirector = PatchRedirectCenter.getRedirector(37425, 0x1.toShort())
        if (null != redirector) {
            redirector.redirect(0x1.toShort(), this)
        }
    }
}
