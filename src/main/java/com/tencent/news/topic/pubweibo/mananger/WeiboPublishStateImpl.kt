/*
 * Answers publish-permission queries as a routed service, reading both flags from PubLimitProvider
 * unless a PatchRedirectCenter redirector under id 5196 takes over the call.
 */
package com.tencent.news.topic.pubweibo.mananger

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.biz.weibo.api.WeiboPermissionChecker
import com.tencent.news.qnrouter.annotation.Service

@Service
class WeiboPublishStateImpl : WeiboPermissionChecker {

    init {
        val redirector = PatchRedirectCenter.getRedirector(5196, 1.toShort())
        redirector?.redirect(1.toShort(), this)
    }

    /**
     * Index 2 is checked before PubLimitProvider is consulted, so a redirector's answer replaces
     * the provider's.
     */
    override fun isEnabled(): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(5196, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this) as Boolean
        }

        return PubLimitProvider.isEnabled()
    }

    override fun isAvailable(): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(5196, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), this) as Boolean
        }

        return PubLimitProvider.isAvailable()
    }

    /**
     * Only a registered redirector gives reset any effect; without one the call returns without
     * doing anything.
     */
    override fun reset() {
        val redirector = PatchRedirectCenter.getRedirector(5196, 4.toShort())
        redirector?.redirect(4.toShort(), this)
    }
}
