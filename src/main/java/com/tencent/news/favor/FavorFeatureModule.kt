/*
 * Exposes the favor feature as a PreloadableFeature, registered with the Service annotation under
 * the implName L5_biz_favor and marked non-singleton.
 */
package com.tencent.news.favor

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.dynamicfeature.interfaces.PreloadableFeature
import com.tencent.news.qnrouter.annotation.Service

@Service(implName = "L5_biz_favor", singleton = false)
class FavorFeatureModule : PreloadableFeature {

    /**
     * Preloading is always enabled here. Whether it actually runs is left to
     * the interface's preload.
     */
    override fun isPreloadEnabled(): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(3603, 2.toShort())
        if (redirector != null) {
            return (redirector.redirect(2.toShort(), this) as Boolean)
        } else {
            return true
        }
    }

    override fun preload(): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(3603, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), this) as Boolean
        }
        // Nothing favor-specific happens here unless a redirector is present; the default body of
        // PreloadableFeature.preload supplies the result.
        return super.preload()
    }
}
