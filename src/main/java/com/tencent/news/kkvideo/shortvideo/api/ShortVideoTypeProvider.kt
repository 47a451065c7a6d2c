/*
 * Registered through @Service as an IdListProvider, it answers with a one-element list holding
 * ShortVideoResIds.shortVideoId, unless a redirector returns the list instead.
 */
package com.tencent.news.kkvideo.shortvideo.api

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.biz.shortvideo.ShortVideoResIds
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.shortvideo.api.IdListProvider

@Service
class ShortVideoTypeProvider : IdListProvider {

    init {
        val redirector = PatchRedirectCenter.getRedirector(2400, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun getIds(): List<Int> {
        val redirector = PatchRedirectCenter.getRedirector(2400, 2.toShort())
        if (redirector != null) {
            // The redirector's result is cast without checking element types, so a wrongly typed
            // list surfaces only when an element is read.
            @Suppress("UNCHECKED_CAST")
            return redirector.redirect(2.toShort(), this) as List<Int>
        }
        return listOf(ShortVideoResIds.shortVideoId)
    }
}
