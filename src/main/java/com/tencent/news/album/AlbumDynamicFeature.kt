/*
 * Registers the album feature as a singleton service named L5_album. It reports preloading as
 * enabled and leaves the preload work to the PreloadableFeature default. Every member, including
 * the initializer, first asks PatchRedirectCenter for a redirector and hands the call to it when
 * one is returned.
 */
package com.tencent.news.album

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.dynamicfeature.interfaces.PreloadableFeature
import com.tencent.news.qnrouter.annotation.Service

@Service(implName = "L5_album", singleton = true)
class AlbumDynamicFeature : PreloadableFeature {
    override fun preload(): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(9590, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), this) as Boolean
        }
        return super.preload()
    }

    override fun isPreloadEnabled(): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(9590, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this) as Boolean
        }
        // With no redirector, preloading is reported as enabled unconditionally.
        return true
    }

    init {
        val redirector = PatchRedirectCenter.getRedirector(9590, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }
}
