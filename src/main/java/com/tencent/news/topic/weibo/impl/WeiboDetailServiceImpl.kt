/*
 * Implements WeiboDetailBinder as a router-registered service whose methods hand off to Weibo
 * helpers: bindDetail passes the item and detail to WeiboItemSyncer, and canBind answers through
 * WeiboPublishUtils.isNotAuditing. The constructor and both methods first ask PatchRedirectCenter
 * for a redirector. When one is returned, they pass it the receiver and arguments and skip their
 * own body.
 */
package com.tencent.news.topic.weibo.impl

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.biz.weibo.api.WeiboDetailBinder
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.topic.pubweibo.utils.WeiboPublishUtils
import com.tencent.news.topic.weibo.detail.util.WeiboItemSyncer

@Service
class WeiboDetailServiceImpl : WeiboDetailBinder {

    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(5543, 1)
        if (redirector != null) {
            redirector.redirect(1, this)
        }
    }

    override fun bindDetail(
        item: Item,
        detail: SimpleNewsDetail
    ) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(5543, 5)
        if (redirector != null) {
            redirector.redirect(5, this, item, detail)
        } else {
            WeiboItemSyncer.syncItemWithDetail(item, detail)
        }
    }


    override fun canBind(item: Item): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(5543, 2)
        return if (redirector != null) {
            // The redirector's result is cast to Boolean, so any other return value fails the cast
            // here.
            redirector.redirect(2, this, item) as Boolean
        } else {
            WeiboPublishUtils.isNotAuditing(item)
        }
    }
}
