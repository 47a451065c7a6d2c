/*
 * Implements WeiboItemPredicate.matches by returning LottieLikeController.canShowZan for the item,
 * which may be null. A redirector under id 5531 is checked first: slot 1 in the constructor and
 * slot 2 in matches.
 */
package com.tencent.news.topic.weibo.impl

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.biz.weibo.api.WeiboItemPredicate
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.topic.weibo.detail.graphic.view.controller.LottieLikeController

@Service
class WeiBoGraphicItemChecker : WeiboItemPredicate {
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(5531, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun matches(item: Item?): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(5531, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this, item) as Boolean
        }
        // A null item is passed straight to canShowZan, since this class does no null check of its
        // own.
        return LottieLikeController.canShowZan(item)
    }
}
