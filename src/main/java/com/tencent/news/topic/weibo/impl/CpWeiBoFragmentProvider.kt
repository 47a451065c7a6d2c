/*
 * Returns a new CpWeiBoFragment as the ListPageHost for WeiboListFactory callers, unless a
 * redirector registered under id 5525 takes the call. The constructor uses slot 1 and create()
 * uses slot 2.
 */
package com.tencent.news.topic.weibo.impl

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.biz.weibo.api.WeiboListFactory
import com.tencent.news.list.framework.ListPageHost
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.ui.cp.weibo.CpWeiBoFragment

@Service
class CpWeiBoFragmentProvider : WeiboListFactory {
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(5525, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun create(): ListPageHost {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(5525, 2.toShort())
        if (redirector != null) {
            // The cast is to a non-null ListPageHost, so a null result from the redirector throws
            // here instead of being returned.
            return redirector.redirect(2.toShort(), this) as ListPageHost
        }
        return CpWeiBoFragment()
    }
}
