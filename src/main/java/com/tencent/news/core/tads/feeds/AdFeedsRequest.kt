/*
 * Holds the inputs of one ad feeds request: the constructor fixes refresh type, brush count, ad
 * type and environment, while scene, page number, current item, SSP points and request params are
 * mutable and are set later, for example by AdSlotRequestBuilder. Equality, hash code and text
 * form use only the four constructor values, so requests that differ only in mutable fields
 * compare equal.
 */
package com.tencent.news.core.tads.feeds

import com.tencent.news.core.tads.model.AdRequestParams
import com.tencent.news.core.tads.model.AdScene
import com.tencent.news.core.tads.model.IKmmAdFeedsItem
import com.tencent.news.core.tads.olympic.SspPoint

/**
 * 统一的广告feeds请求参数容器
 */
class AdFeedsRequest(
    val refreshType: Int = 0,
    /** 已刷新次数（brushNum） */
    val brushNum: Int = 0,
    val adType: Int = 0,
    val env: AdFeedsEnv = AdFeedsEnv(),
) {
    /** 场景参数 */
    var scene: AdScene = AdScene(-1, "")

    /** 页码 */
    var pageNo: Int = 0

    /** 当前 Feeds Item */
    var feedsItem: IKmmAdFeedsItem? = null

    /** SSP Push 数据 */
    var sspPoints: List<SspPoint>? = null

    /**
     * AdSlotRequestBuilder stores the base params it built here, after a successful fetch.
     */
    var requestParams: AdRequestParams? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdFeedsRequest) return false
        // 仅比较构造参数，不比较 scene、pageNo、feedsItem、sspPoints、requestParams
        if (refreshType != other.refreshType) return false
        if (brushNum != other.brushNum) return false
        if (adType != other.adType) return false
        if (env != other.env) return false
        return true
    }

    /**
     * Combines the same four values that equals compares, so equal requests always hash alike.
     */
    override fun hashCode(): Int {
        var result = refreshType
        result = 31 * result + brushNum
        result = 31 * result + adType
        result = 31 * result + env.hashCode()
        return result
    }

    override fun toString(): String =
        "AdFeedsRequest(refreshType=$refreshType, brushNum=$brushNum, adType=$adType, env=$env)"
}
