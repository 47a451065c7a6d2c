/*
 * Decodes one Int from the JSON key point_trigger_ad_backoff_time_s using kotlinx.serialization.
 */
package com.tencent.news.core.tads.olympic

import com.tencent.news.core.extension.IKmmKeep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The field has no default, so a missing key fails decoding.
 */
@Serializable
data class GetAdRequestAction(
    @SerialName("point_trigger_ad_backoff_time_s")
    val pointTriggerAdBackoffTime: Int,
) : IKmmKeep
