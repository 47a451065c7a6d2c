/*
 * Registers a router component alias. getAliasName returns the alias string, and getSelector
 * returns the interceptor that turns a request for that alias into a route. Each method first asks
 * PatchRedirectCenter for a redirector for its numbers, and when one is returned, that
 * redirector's result is used instead of the local body.
 */
package com.tencent.news.tag.biz.thing.page

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.qnrouter.component.BaseInterceptor
import com.tencent.news.qnrouter.component.ComponentAliasWrapper

/** Component alias "116", resolved through [StructPageComponent]. */
class PageRouteProvider : ComponentAliasWrapper {
    init {
        val redirector = PatchRedirectCenter.getRedirector(1887, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun getAliasName(): String {
        val redirector = PatchRedirectCenter.getRedirector(1887, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this) as String
        }


        return "116"
    }

    override fun getSelector(): BaseInterceptor {
        val redirector = PatchRedirectCenter.getRedirector(1887, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), this) as BaseInterceptor
        }


        // A new StructPageComponent is built on every call, so successive requests share no
        // interceptor instance.
        return StructPageComponent()
    }
}
