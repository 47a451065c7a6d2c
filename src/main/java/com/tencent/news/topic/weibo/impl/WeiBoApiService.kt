/*
 * Turns raw response strings into Weibo result objects through WeiboResponseParser, with one
 * parser function each for publish, delete and entry-ability responses. Whatever the method names
 * suggest, nothing here sends a request; each method only parses the string it is given. All three
 * take a nullable string and return a nullable result. Each method first defers to a redirector
 * under id 5541 with its own slot.
 */
package com.tencent.news.topic.weibo.impl

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.biz.weibo.api.WeiboEntryApi
import com.tencent.news.pubweibo.pojo.DelWeiboRet
import com.tencent.news.pubweibo.pojo.PublishWeiboResult
import com.tencent.news.pubweibo.pojo.WeiboEntryAbilityResponse
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.topic.weibo.WeiboResponseParser

@Service
class WeiBoApiService : WeiboEntryApi {
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(5541, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun publishWeibo(response: String?): PublishWeiboResult? {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(5541, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this, response) as PublishWeiboResult?
        }
        return WeiboResponseParser.parsePublishResult(response)
    }

    /**
     * deleteWeibo uses slot 4 and queryEntryAbility uses slot 3, so slot numbers here do not
     * follow declaration order.
     */
    override fun deleteWeibo(response: String?): DelWeiboRet? {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(5541, 4.toShort())
        if (redirector != null) {
            return redirector.redirect(4.toShort(), this, response) as DelWeiboRet?
        }
        return WeiboResponseParser.parseDelResult(response)
    }

    override fun queryEntryAbility(response: String?): WeiboEntryAbilityResponse? {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(5541, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), this, response) as WeiboEntryAbilityResponse?
        }
        return WeiboResponseParser.parseEntryAbility(response)
    }
}
