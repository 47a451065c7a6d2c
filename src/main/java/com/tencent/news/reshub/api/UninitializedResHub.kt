/*
 * Describes the load error that FailedResHub passes to its failing callbacks: a fixed code of
 * 10001 and the message "ResHub not initialized". A redirector from PatchRedirectCenter can
 * replace either value.
 */
package com.tencent.news.reshub.api

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.rdelivery.reshub.api.ResLoadError

class UninitializedResHub: ResLoadError {
    init {
        val redirector = PatchRedirectCenter.getRedirector(32811, 1);
        if (redirector != null) {
            redirector.redirect(1.toShort(),
                    this
            )
        }
    }

    override fun code(): Int {
        val redirector = PatchRedirectCenter.getRedirector(32811, 2);
        if (redirector != null) {
            return redirector.redirect(2.toShort(),
                    this
            ) as Int
        }

        // The value is the same on every call and for every instance.
        return 10001
    }

    override fun message(): String {
        val redirector = PatchRedirectCenter.getRedirector(32811, 4);
        if (redirector != null) {
            return redirector.redirect(4.toShort(),
                    this
            ) as String
        }

        return "ResHub not initialized"
    }
}
