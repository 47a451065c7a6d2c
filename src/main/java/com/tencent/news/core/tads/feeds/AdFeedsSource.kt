package com.tencent.news.core.tads.feeds

import com.tencent.news.core.list.model.IKmmFeedsItem
import com.tencent.news.core.tads.model.AdRequestParams
import com.tencent.news.core.tads.model.IKmmAdFeedsItem
import com.tencent.news.core.tads.model.IKmmAdOrder

/** Feeds 广告来源 */
interface AdFeedsSource {
    /** 请求参数 */
    fun getRequestParams(params: AdFeedsRequest): AdRequestParams?

    /** Order Bundle */
    fun getOrderBundle(): AdCgiRequester?

    /** 广告素材对应的具体 IKmmFeedsItem */
    fun createAdItem(request: AdFeedsRequest, modelIndex: Int, orderInfo: IKmmAdOrder): IKmmAdFeedsItem?

    /** 广告关联的 Feeds Item 实例 */
    fun getFeedsItem(): IKmmFeedsItem?
}
