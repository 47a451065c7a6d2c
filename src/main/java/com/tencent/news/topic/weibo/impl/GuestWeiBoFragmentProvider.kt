/*
 * Returns a new GuestWeiBoFragment as the ListPageHost for WeiboPageListFactory callers. The
 * constructor and create() first defer to any redirector registered under id 5526, at slots 1 and
 * 2.
 */
package com.tencent.news.topic.weibo.impl

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.biz.weibo.api.WeiboPageListFactory
import com.tencent.news.list.framework.ListPageHost
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.ui.guest.weibo.GuestWeiBoFragment

@Service
class GuestWeiBoFragmentProvider : WeiboPageListFactory {
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(5526, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun create(): ListPageHost {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(5526, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this) as ListPageHost
        }
        // Each create() call returns its own fragment instance, so each caller owns the one it
        // gets.
        return GuestWeiBoFragment()
    }
}
