package com.tencent.news.core.tads.feeds

import com.tencent.news.core.tads.model.AdRequestParams
import com.tencent.news.core.tads.model.IKmmAdFeedsItem
import com.tencent.news.core.tads.model.IKmmAdOrder

/** Feeds 广告来源 */
interface AdFeedsNonNullSource {
    /** 请求参数 */
    fun getRequestParams(params: AdFeedsRequest): AdRequestParams

    /** Order Bundle */
    fun getOrderBundle(): AdCgiRequester

    /**
     * 广告素材对应的具体 IKMMFeedsItem
     *
     * @param params 请求参数
     * @param modelIndex 广告组在频道位置
     */
    fun createAdItem(params: AdFeedsRequest, modelIndex: Int, orderInfo: IKmmAdOrder): IKmmAdFeedsItem
}
