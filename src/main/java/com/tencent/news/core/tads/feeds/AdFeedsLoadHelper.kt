/*
 * Sends an SSP ad request built from an AdFeedsRequest, then decodes the reply into an AdResponse
 * whose ad list goes to handleAdList. The callback gets the parse result with ResultEx(true), or
 * null with a failure ResultEx. When the request data is missing or no loader can be found,
 * nothing is sent and null is returned.
 */
package com.tencent.news.core.tads.feeds

import com.tencent.news.core.extension.ResultEx
import com.tencent.news.core.platform.api.NetworkRequest2
import com.tencent.news.core.serializer.safeDecode
import com.tencent.news.core.tads.model.AdResponse

internal fun AdFeedsController.innerRequestAdFromSsp(
    request: AdFeedsRequest,
    onResponse: (AdFeedsParseResult?, ResultEx) -> Unit
): NetworkRequest2? {
    val adCgiParam = loadAds(request)
    // Without request data the call stops before any loader lookup, and the callback never fires.
    if (!adCgiParam.hasAdReqData()) {
        logError("【广告-ssp请求】异常：adCgiParam非法")
        return null
    }

    // The context's loader is preferred; the global manager is the fallback
    val adNetworkLoader = feedsSource?.getOrderBundle()
        ?: getAdFeedsManager().getOrderBundle()

    if (adNetworkLoader == null) {
        logError("【广告-ssp请求】异常：IAdFeedsContext.createAdNetworkLoader 为空！")
        return null
    }

    // The returned NetworkRequest2 is the loader's handle, and onResponse runs once inside the
    // loader's callback.
    return adNetworkLoader.requestAdCgi(adCgiParam) { result ->
        if (!result.json.isNullOrEmpty()) {
            val parsed = result.json.safeDecode<AdResponse>()
            if (parsed != null) {
                val parseResult = handleAdList(request, parsed.adList)
                onResponse.invoke(parseResult, ResultEx(true))
            } else {
                onResponse.invoke(
                    null,
                    ResultEx(false, "【广告-ssp请求】异常：解析新订单时发生异常")
                )
            }
        } else {
            // An empty body counts as a failed fetch, so the loader's own ResultEx is passed on
            // unchanged.
            val throwable = result.result.error
            logError("【广告-ssp请求】异常：新订单拉取失败：${result.result.msg}", throwable)
            onResponse.invoke(null, result.result)
        }
    }
}
