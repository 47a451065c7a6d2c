/*
 * Serializable reservation details for an ad, with reserve_id and publish_time kept as strings
 * that default to empty.
 */
package com.tencent.news.core.tads.model

import com.tencent.news.core.extension.IKmmKeep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class AdAppointData : IKmmKeep {
    @SerialName("reserve_id")
    val reserveId: String = ""

    @SerialName("publish_time")
    val publishTime: String = ""
}
