/*
 * Implements WeiboListController as a router-registered service whose three methods delegate to
 * WeiboItemUtils. Each method first defers to a redirector from PatchRedirectCenter when one is
 * returned.
 */
package com.tencent.news.topic.weibo.impl

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.biz.weibo.api.WeiboListController
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.topic.weibo.utils.WeiboItemUtils
import com.tencent.news.ui.cp.model.RssId

@Service
class WeiboTopicServiceImpl : WeiboListController {

    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(5542, 1)
        if (redirector != null) {
            redirector.redirect(1, this)
        }
    }

    override fun isItemInList(item: Item?): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(5542, 3)
        return if (redirector != null) {
            redirector.redirect(3, this, item) as Boolean
        } else {
            // A null item is passed on unchanged, so isNotGuestWeibo alone decides the answer for
            // null.
            WeiboItemUtils.isNotGuestWeibo(item)
        }
    }


    override fun refreshItems(uiRssId: Array<RssId>?, items: List<Item?>?) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(5542, 5)
        if (redirector != null) {
            redirector.redirect(5, this, uiRssId, items)
        } else {
            // Both arguments may be null and go to fillCommentsAndLikes as given; nothing is
            // returned, so callers see only what that call does with them.
            WeiboItemUtils.fillCommentsAndLikes(uiRssId, items)
        }
    }


    override fun hasMore(): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(5542, 2)
        return if (redirector != null) {
            redirector.redirect(2, this) as Boolean
        } else {
            // hasMore reports network connectivity rather than any list state, so it is true
            // whenever isNetworkConnected is.
            WeiboItemUtils.isNetworkConnected()
        }
    }
}
