/*
 * Reuses every DefaultMedalStyle value except the name color, which becomes
 * AttrRes2.attrGroup4Sub11 unless a redirector under class id 29128, index 2, supplies another.
 * Construction checks index 1 after the parent's own init check.
 */
package com.tencent.news.user.medal.api

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.res.AttrRes2

class HighlightMedalStyle : DefaultMedalStyle() {

    init {
        val redirector = PatchRedirectCenter.getRedirector(29128, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun getNameColor(): Int {
        val redirector = PatchRedirectCenter.getRedirector(29128, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this) as Int
        }
        return AttrRes2.attrGroup4Sub11
    }
}
