/*
 * Declares an empty helper class whose constructor only hands the new instance to a patch
 * redirector under class key 32375 when one exists.
 */
package com.tencent.news.live.liveevent

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

class LiveEventHelper {

    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(32375, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }
}
