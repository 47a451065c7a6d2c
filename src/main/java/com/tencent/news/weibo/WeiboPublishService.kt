/*
 * Registers a preloadable feature service under the implementation name L5_weibo, with a new
 * instance per lookup. Each method first asks PatchRedirectCenter for a redirector and hands the
 * call to it when one is returned. Otherwise isPreloadEnabled sets up PluginWeiboPublish, and
 * preload keeps the interface default.
 */
package com.tencent.news.weibo

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.dynamicfeature.interfaces.PreloadableFeature
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.replugin.PluginWeiboPublish

@Service(implName = "L5_weibo", singleton = false)
class WeiboPublishService : PreloadableFeature {
    init {
        val redirector = PatchRedirectCenter.getRedirector(5743, 1)
        if (redirector != null) {
            redirector.redirect(1, this)
        }
    }

    override fun isPreloadEnabled(): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(5743, 2)
        if (redirector != null) {
            return redirector.redirect(2, this) as Boolean
        }
        // Sets up the plugin before reporting that preloading is enabled.
        PluginWeiboPublish.init()
        return true
    }

    override fun preload(): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(5743, 3)
        if (redirector != null) {
            return redirector.redirect(3, this) as Boolean
        }
        return super.preload()
    }
}
