/*
 * Holds one nullable string, set in the constructor and returned by getText; each step goes to a
 * PatchRedirectCenter redirector when one is returned.
 */
package com.tencent.news.longvideo.list

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

class TextHolder {
    @JvmField
    var text: String? = null

    constructor(text: String?) {
        val redirector = PatchRedirectCenter.getRedirector(17078, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, text)
        } else {
            // When the constructor is redirected, text is not assigned here and stays null unless
            // the redirector sets it.
            this.text = text
        }
    }

    fun getText(): String? {
        val redirector = PatchRedirectCenter.getRedirector(17078, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this) as String?
        }
        return text
    }
}
