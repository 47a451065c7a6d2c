/*
 * Implements WeiboRouteMarker with no members of its own. Its only code is the constructor's check
 * for a redirector under id 5529, slot 1.
 */
package com.tencent.news.topic.weibo.impl

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.biz.weibo.api.WeiboRouteMarker
import com.tencent.news.qnrouter.annotation.Service

@Service
class WeiBoStubOneService : WeiboRouteMarker {
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(5529, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }
}
