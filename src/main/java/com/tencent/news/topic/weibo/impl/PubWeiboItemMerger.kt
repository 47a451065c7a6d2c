/*
 * Implements WeiboItemUpdater.mergeItem by calling WeiboItemConverter.copyVideoPlayUrl on the two
 * given items, unless a redirector under id 5534 takes the call first.
 */
package com.tencent.news.topic.weibo.impl

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.biz.weibo.api.WeiboItemUpdater
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.topic.pubweibo.db.WeiboItemConverter

@Service
class PubWeiboItemMerger : WeiboItemUpdater {
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(5534, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun mergeItem(item: com.tencent.news.model.pojo.Item, orgItem: com.tencent.news.model.pojo.Item) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(5534, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), this, item, orgItem)
            return
        }
        // The arguments go in the same order mergeItem receives them, item then orgItem. Swapping
        // them would reverse the roles copyVideoPlayUrl gives each item.
        WeiboItemConverter.copyVideoPlayUrl(item, orgItem)
    }
}
