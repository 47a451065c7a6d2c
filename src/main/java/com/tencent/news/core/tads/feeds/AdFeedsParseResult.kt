/*
 * Holds the outcome of parsing an ad CGI response. A non-null error marks failure, and toString
 * prints either a failure line or a success line based on it.
 */
package com.tencent.news.core.tads.feeds

import com.tencent.news.core.tads.model.AdList

/**
 * CGI 响应解析结果。
 *
 * - [adList]：解析出的广告列表，持有源 JSON（[AdList.originJson]）
 * - [error] 不为 null 表示解析失败，[message] 为失败文案
 */
data class AdFeedsParseResult(
    val adList: AdList?,
    val error: Throwable?,
    val message: String,
) {
    override fun toString(): String {
        return if (error != null) {
            "解析失败，error=$error, msg=$message, adList=$adList"
        } else {
            "解析成功, $adList"
        }
    }

    /**
     * A null result, null adList or null originJson all give an empty string.
     */
    companion object {
        /** 提取 originJson，取不到时返回空串。 */
        fun extractOriginJson(result: AdFeedsParseResult?): String = result?.adList?.originJson.orEmpty()
    }
}
