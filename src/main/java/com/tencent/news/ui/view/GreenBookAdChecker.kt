/*
 * Decides from a SimpleNewsDetail which green-book variant a detail page carries: a sponsor top ad
 * or a top picture, and each counts only when isWechatGreenBook() is false. Each method first asks
 * PatchRedirectCenter for a redirector and, when one is returned, returns that result instead of
 * running its own body.
 */
package com.tencent.news.ui.view

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.extension.isFalse
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.utils.text.StringUtil

object GreenBookAdChecker : ViewApi {
    init {
        PatchRedirectCenter.getRedirector(20906, 1.toShort())?.redirect(1.toShort(), this)
    }

    /**
     * 是否含有广告绿皮书
     */
    fun isSponsorGreenBookAd(simpleNewsDetail: SimpleNewsDetail?): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(20906, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), this, simpleNewsDetail) as Boolean
        }
        // A null detail short-circuits to false before isWechatGreenBook() is reached.
        return simpleNewsDetail?.sponsorTopAd != null && simpleNewsDetail.isWechatGreenBook().isFalse()
    }

    /**
     * 含有头图绿皮书
     */
    fun hasTopPicGreenBook(simpleNewsDetail: SimpleNewsDetail?): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(20906, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this, simpleNewsDetail) as Boolean
        }
        return !StringUtil.isEmpty(simpleNewsDetail?.topPic) && simpleNewsDetail?.isWechatGreenBook().isFalse()
    }
}
