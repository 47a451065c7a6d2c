/*
 * Serializable holder of push-ad passthrough strings and the last request's passthrough string,
 * with both keys required when decoding.
 */
package com.tencent.news.core.tads.olympic

import com.tencent.news.core.extension.IKmmKeep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ContextInfo(
    @SerialName("push_ad_passthrough_info")
    val pushAdPassthroughInfo: List<String>,
    @SerialName("last_req_passthrough_info")
    val lastReqPassthroughInfo: String,
) : IKmmKeep
