/*
 * Implements WeiboFeature with no members of its own. Construction only checks for a redirector
 * under id 5530, slot 1, and calls it when one is present.
 */
package com.tencent.news.topic.weibo.impl

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.biz.weibo.api.WeiboFeature
import com.tencent.news.qnrouter.annotation.Service

@Service
class WeiBoStubTwoService : WeiboFeature {
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(5530, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }
}
