/*
 * Implements AccessChecker as a router service that answers whether an entry id may be accessed
 * with LiveFestivalCache.hasFestival. A patch redirector registered for this class key and the
 * method's own index takes the call over instead.
 */
package com.tencent.news.live.impl

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.live.AccessChecker
import com.tencent.news.live.util.LiveFestivalCache
import com.tencent.news.qnrouter.annotation.Service

@Service(
    service = AccessChecker::class
)
/**
 * 直播准入检查服务实现
 */
class LiveCheckServiceImpl : AccessChecker {

    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(23742, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun checkAccess(entryId: String): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(23742, 2.toShort())
        if (redirector != null) {
            // The redirector's result must be a non-null Boolean, or the cast throws.
            return redirector.redirect(2.toShort(), this, entryId) as Boolean
        }
        return LiveFestivalCache.hasFestival(entryId)
    }
}
