/*
 * Registers a WeiboPublishMarker service with no methods of its own; its constructor only hands
 * itself to a redirector when PatchRedirectCenter returns one.
 */
package com.tencent.news.topic.weibo.impl

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.biz.weibo.api.WeiboPublishMarker
import com.tencent.news.qnrouter.annotation.Service

@Service
class WeiboEmptyServiceImpl : WeiboPublishMarker {

    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(5544, 1)
        if (redirector != null) {
            redirector.redirect(1, this)
        }
    }
}
