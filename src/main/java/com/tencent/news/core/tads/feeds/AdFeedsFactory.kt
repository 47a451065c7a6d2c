package com.tencent.news.core.tads.feeds

import com.tencent.news.core.tads.model.AdRequestParams
import com.tencent.news.core.tads.model.IKmmAdFeedsItem
import com.tencent.news.core.tads.model.IKmmAdOrder

/** Feeds 广告工厂 */
object AdFeedsFactory {
    /** 创建请求参数 */
    fun createRequestParams(
        source: AdFeedsSource,
        params: AdFeedsRequest,
    ): AdRequestParams? = null

    /** 创建 Order Bundle */
    fun createOrderBundle(source: AdFeedsSource): AdCgiRequester? = null

    /** 创建广告 Item */
    fun createFeedsItem(
        source: AdFeedsSource,
        request: AdFeedsRequest,
        modelIndex: Int,
        orderInfo: IKmmAdOrder,
    ): IKmmAdFeedsItem? = null
}
