/*
 * Converts a MidasRequestData into an APMidasGoodsRequest by copying its fields across and adding
 * the current news token as openKey. The object's init only consults the redirector; the
 * conversion itself is one stateless method.
 */
package com.tencent.midas.news

import com.tencent.midas.api.request.APMidasGoodsRequest
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.oauth.newstoken.NewsTokenManager

object APMidasRequestHelper {
    init {
        val redirector = PatchRedirectCenter.getRedirector(22638, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    fun createsGoodsRequest(requestData: MidasRequestData): APMidasGoodsRequest {
        val redirector = PatchRedirectCenter.getRedirector(22638, 2.toShort())
        return if (redirector != null) redirector.redirect(2.toShort(), this, requestData) as APMidasGoodsRequest
        else APMidasGoodsRequest().also {
            // openId takes the safe suid value held in the request data.
            it.openId = requestData.getSafeSuid()
            // The token is read at call time, so each request carries whatever NewsTokenManager
            // holds at that moment rather than a value stored in the data.
            it.openKey = NewsTokenManager.getNewsToken()
            it.offerId = requestData.getOfferId()
            it.pf = requestData.getPf()
            it.pfKey = requestData.getPfKey()
            it.sessionId = requestData.getSessionId()
            it.sessionType = requestData.getSessionType()
            it.goodsTokenUrl = requestData.getUrlParams()
            it.tokenType = 1
        }
    }
}
