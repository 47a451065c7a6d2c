/*
 * Registers a non-singleton service named "L5_biz_user" implementing PreloadableFeature, with
 * redirector hooks under class id 4709. Without a redirector, its real work sits in
 * isPreloadEnabled, which subscribes DarenTipsHelper to red-dot events as a side effect and
 * answers true. preload keeps the inherited behavior.
 */
package com.tencent.news.user

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.dynamicfeature.interfaces.PreloadableFeature
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.ui.daren.data.DarenTipsHelper

@Service(singleton = false, implName = "L5_biz_user")
class DynamicUserModule : PreloadableFeature {
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(4709, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun preload(): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(4709, 3.toShort())
        return if (redirector != null) {
            redirector.redirect(3.toShort(), this) as Boolean
        } else {
            super.preload()
        }
    }

    override fun isPreloadEnabled(): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(4709, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this) as Boolean
        }
        // The subscription is made on every call that reaches this line, not only the first, and
        // happens before true is returned.
        DarenTipsHelper.subscribeRedDotEvent()
        return true
    }
}
