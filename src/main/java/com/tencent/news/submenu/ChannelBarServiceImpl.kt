/*
 * Exposes channel bar queries to callers of ChannelBarApi by forwarding each one to
 * ChannelBarRedDotHelper. The shown state comes from the helper's red-dot check for the tab,
 * dismissal consumes that dot, and the style provider is created by the helper. Every member first
 * asks PatchRedirectCenter for a redirector under class id 21350 and its own index. When one
 * exists, the call and its arguments go to it and its result is returned instead of the local
 * body.
 */
package com.tencent.news.submenu

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.channelbar.service.ChannelBarStyleProvider
import com.tencent.news.framework.entry.ChannelBarApi
import com.tencent.news.qnrouter.annotation.Service

@Service
class ChannelBarServiceImpl : ChannelBarApi {
    init {
        val redirector = PatchRedirectCenter.getRedirector(21350, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun isChannelBarShown(str: String, i: Int): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(21350, 3.toShort())
        return if (redirector != null) {
            redirector.redirect(3.toShort(), this, str, i) as Boolean
        } else ChannelBarRedDotHelper.hasRedDotForTab(str, i)
    }

    override fun dismissChannelBar(str: String?) {
        val redirector = PatchRedirectCenter.getRedirector(21350, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), this, str)
            return
        }
        ChannelBarRedDotHelper.consumeRedDot(str)
    }

    override fun getChannelBarService(): ChannelBarStyleProvider {
        val redirector = PatchRedirectCenter.getRedirector(21350, 4.toShort())
        return if (redirector != null) {
            redirector.redirect(4.toShort(), this) as ChannelBarStyleProvider
        } else ChannelBarRedDotHelper.createRedDotService()
    }
}
