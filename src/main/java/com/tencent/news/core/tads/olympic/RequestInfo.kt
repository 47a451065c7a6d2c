/*
 * Carries a polling type and the list of supported push ad types, serialized under snake_case
 * keys.
 */
package com.tencent.news.core.tads.olympic

import com.tencent.news.core.extension.IKmmKeep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Neither field accepts JSON null.
 */
@Serializable
data class RequestInfo(
    /**
     * 轮询类型
     */
    @SerialName("polling_type") val pollingType: Int,
    /**
     * 支持的推广告的类型 Int 类型数组
     */
    @SerialName("supported_push_ad_type") val supportedPushAdType: List<Int>,
) : IKmmKeep{
    companion object
}
