/*
 * Implements WeiboItemChecker as a router-registered service in which each check maps to one
 * WeiboVideoUtils predicate. Each check first hands off to a redirector when PatchRedirectCenter
 * returns one.
 */
package com.tencent.news.topic.weibo.impl

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.biz.weibo.api.WeiboItemChecker
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.topic.weibo.detail.video.WeiboVideoUtils

@Service
class WeiboVideoServiceImpl : WeiboItemChecker {

    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(5546, 1)
        if (redirector != null) {
            redirector.redirect(1, this)
        }
    }

    override fun isVideoItem(item: Item?): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(5546, 3)
        return if (redirector != null) {
            redirector.redirect(
                3, this, item
            ) as Boolean
        } else {
            // isVideoItem answers with isVerticalVideoWeibo; the broader isVideoWeibo is what
            // isTopItem below uses.
            WeiboVideoUtils.isVerticalVideoWeibo(item)
        }
    }


    override fun isHotItem(item: Item?): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(5546, 4)
        return if (redirector != null) {
            redirector.redirect(
                4, this, item
            ) as Boolean
        } else {
            // isHotItem returns whatever isPendingWeiboVideo reports for the nullable item.
            WeiboVideoUtils.isPendingWeiboVideo(item)
        }
    }


    override fun isTopItem(item: Item?): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(5546, 2)
        return if (redirector != null) {
            redirector.redirect(
                2, this, item
            ) as Boolean
        } else {
            // isTopItem returns whatever isVideoWeibo reports, null item included.
            WeiboVideoUtils.isVideoWeibo(item)
        }
    }
}
