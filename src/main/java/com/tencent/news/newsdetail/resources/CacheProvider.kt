/*
 * Supplies the shared resource storage: getCache returns the MemoryResCache singleton, unless
 * PatchRedirectCenter returns a redirector, in which case that redirector's result is cast and
 * returned instead.
 */
package com.tencent.news.newsdetail.resources

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter

public object CacheProvider {
    init {
        val redirector = PatchRedirectCenter.getRedirector(20697, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    public fun getCache(): ResStorage {
        val redirector = PatchRedirectCenter.getRedirector(20697, 2.toShort())
        if (redirector != null) return redirector.redirect(2.toShort(), this) as ResStorage
        return MemoryResCache.instance
    }
}
