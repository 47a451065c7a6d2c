package com.tencent.news.core.tads.olympic

import com.tencent.news.core.list.model.IKmmFeedsItem
import com.tencent.news.core.tads.feeds.AdCgiRequester
import com.tencent.news.core.tads.feeds.AdFeedsRequest
import com.tencent.news.core.tads.feeds.AdFeedsSource
import com.tencent.news.core.tads.model.AdRequestParams
import com.tencent.news.core.tads.model.IKmmAdFeedsItem
import com.tencent.news.core.tads.model.IKmmAdOrder

class AdFeedsItemSource(private val adScene: Int) : AdFeedsSource {
    override fun getFeedsItem(): IKmmFeedsItem? {
        // Only scenes 2 and 3 take the feeds item from adSource; every other scene gets null.
        if (adScene == 3 || adScene == 2) {
            return OlympicPullingManager.adSource?.getFeedsItem()
        }
        return null
    }

    // The pendant ad has no params, loader or item factory of its own: null hands each to the
    // global feeds manager (the fallback AdSlotRequestBuilder, innerRequestAdFromSsp and
    // AdFeedsParseHelper take).
    override fun getRequestParams(params: AdFeedsRequest): AdRequestParams? = null

    override fun getOrderBundle(): AdCgiRequester? = null

    override fun createAdItem(request: AdFeedsRequest, modelIndex: Int, orderInfo: IKmmAdOrder): IKmmAdFeedsItem? = null
}
