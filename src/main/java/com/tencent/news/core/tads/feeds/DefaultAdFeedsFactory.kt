/*
 * Ad feeds source built from minimal defaults: a loader that reports failure at once, fixed
 * request parameters and a bare feeds item. The class is open, so a subclass can replace any
 * single part.
 */
package com.tencent.news.core.tads.feeds

import com.tencent.news.core.tads.model.AdGlobalData
import com.tencent.news.core.tads.model.AdRequestParams
import com.tencent.news.core.tads.model.AdVersionData
import com.tencent.news.core.tads.model.IKmmAdFeedsItem
import com.tencent.news.core.tads.model.IKmmAdOrder
import com.tencent.news.core.tads.model.KmmAdFeedsItem

/**
 * 空实现：
 * - [getOrderBundle] 返回直接回调失败的 [AdCgiRequester]；
 * - [getRequestParams] 返回最小 `AdRequestParams`；
 * - [createAdItem] 返回基于 [KmmAdFeedsItem] 的骨架实例。
 */
open class DefaultAdFeedsFactory : AdFeedsNonNullSource {
    override fun getOrderBundle(): AdCgiRequester = NotImplementedAdNetworkLoader()

    /**
     * Ignores the request and returns the same default global data and fixed version values on
     * every call.
     */
    override fun getRequestParams(data: AdFeedsRequest): AdRequestParams =
        AdRequestParams(
            global = AdGlobalData(),
            version = AdVersionData(pf = "aphone", ver = "240101", appVersion = "1.0.0"),
        )

    /**
     * data and index are unused; the only state set on the new item is the order in its
     * environment.
     */
    override fun createAdItem(data: AdFeedsRequest, index: Int, order: IKmmAdOrder): IKmmAdFeedsItem =
        KmmAdFeedsItem().also { it.adItemEnv.adOrder = order }
}
