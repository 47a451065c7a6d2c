/*
 * Answers WeiboItemFilter with two WeiboItemUtils values. isFilteredItem passes the item to
 * isDisplayableWeibo, and the filterCount getter returns getSmallImageSize. Neither value is
 * cached, so each call or property read gets the helper's current result. Redirector id 5540 is
 * checked first, with slot 3 for the method and slot 2 for the property getter.
 */
package com.tencent.news.topic.weibo.impl

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.biz.weibo.api.WeiboItemFilter
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.topic.weibo.detail.util.WeiboItemUtils

@Service
class WeiBoDetailUtilChecker : WeiboItemFilter {
    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(5540, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    /**
     * Returns isDisplayableWeibo as is, so true means displayable; callers open the item only
     * when this returns true.
     */
    override fun isFilteredItem(item: com.tencent.news.model.pojo.Item?): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(5540, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), this, item) as Boolean
        }
        return WeiboItemUtils.isDisplayableWeibo(item)
    }

    override val filterCount: Int get() {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(5540, 2.toShort())
        if (redirector != null) {
            // A redirector must return a non-null Int here, because the cast is to Int.
            return redirector.redirect(2.toShort(), this) as Int
        }
        return WeiboItemUtils.getSmallImageSize()
    }
}
