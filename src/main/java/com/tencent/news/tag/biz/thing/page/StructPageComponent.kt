/*
 * Maps a component request to a route path and a list of outer interceptors, and both choices
 * depend only on flag. The component names and request are handed to a redirector when
 * PatchRedirectCenter returns one, but the local bodies never read them.
 */
package com.tencent.news.tag.biz.thing.page

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.arch.struct.loader.StructPageDataLoader
import com.tencent.news.qnrouter.base.AbstractInterceptor
import com.tencent.news.qnrouter.component.BaseInterceptor
import com.tencent.news.qnrouter.component.request.ComponentRequest

class StructPageComponent : BaseInterceptor() {
    init {
        val redirector = PatchRedirectCenter.getRedirector(1886, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    // Flag 1 routes to the shell page, every other flag to the struct event page.
    override fun getResult(list: List<String>?, componentRequest: ComponentRequest?, flag: Int): String {
        val redirector = PatchRedirectCenter.getRedirector(1886, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), *arrayOf<Any?>(this, list, componentRequest, flag)) as String
        }

        return if (flag == 1) "/shell" else "/struct/event"
    }

    override fun getOuterInterceptors(
        componentNames: List<String>,
        request: ComponentRequest?,
        flag: Int
    ): List<AbstractInterceptor<*>>? {
        val redirector = PatchRedirectCenter.getRedirector(1886, 3.toShort())
        if (redirector != null) {
            // The cast only checks that the value is a List, because of generic erasure, so an
            // element of the wrong type fails later, where it is used.
            @Suppress("UNCHECKED_CAST")
            return redirector.redirect(3.toShort(), *arrayOf<Any?>(this, componentNames, request, flag)) as List<AbstractInterceptor<*>>?
        }

        // Flag 1 gets a fresh StructPageDataLoader in a mutable list. Any other flag, for example
        // 0 or 2, returns null, so the "/struct/event" route gets no outer interceptor from here.
        return if (flag == 1) mutableListOf(StructPageDataLoader()) else null
    }
}
