/*
 * Carries one String read from the JSON key req_passthrough_info using kotlinx.serialization.
 */
package com.tencent.news.core.tads.olympic

import com.tencent.news.core.extension.IKmmKeep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The field has no default, so a missing key fails decoding.
 */
@Serializable
data class PassThroughInfo(
    @SerialName("req_passthrough_info")
    val reqPassthroughInfo: String,
) : IKmmKeep
