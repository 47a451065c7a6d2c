/*
 * Implements WeiboVisibilityChecker.isVisible by returning whatever
 * WeiBoArticleDetailHotPushController.isFocusTipShowingDisabled reports. A redirector under id
 * 5537 is asked first, at slot 1 in the constructor and slot 2 in isVisible.
 */
package com.tencent.news.topic.weibo.impl

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.biz.weibo.api.WeiboVisibilityChecker
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.topic.weibo.detail.graphic.view.controller.WeiBoArticleDetailHotPushController

@Service
class WeiBoHotPushEnabledChecker : WeiboVisibilityChecker {
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(5537, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun isVisible(): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(5537, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this) as Boolean
        }
        // The helper is read on every call, so the answer follows its current state rather than a
        // value taken at construction.
        return WeiBoArticleDetailHotPushController.isFocusTipShowingDisabled()
    }
}
