/*
 * Order metadata: identifiers and trace ids are read-only, while titles, type codes, product,
 * industry, advertiser and column fields are writable.
 */
package com.tencent.news.core.tads.model

interface IKmmAdOrderInfo {
    val adContext: String

    /**
     * 系统 id, 作为投放系统侧唯一标识
     */
    val oid: String

    val posInfo: AdPosInfo?

    /**
     * ams_ad_info 信息
     */
    val amsAdInfo: String

    val traceId: String
    val uniqueId: String
    val amsTraceId: String

    var title: String
    var longTitle: String
    var navTitle: String
    var subType: Int
    var actType: Int
    var destType: Int
    var productType: Int
    /**
     * productId, industryId and advertiserId are Long, while the other ids here are strings.
     */
    var productId: Long
    var industryId: Long
    var advertiserId: Long
    var columnId: String
    var soid: String
    var uoid: String
    var cid: String
}
