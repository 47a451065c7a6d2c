/*
 * Holds device identifiers for serialization, where qimeiId maps to the key qimei36 and osType
 * maps to os_type.
 */
package com.tencent.news.core.tads.olympic

import com.tencent.news.core.extension.IKmmKeep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When the decoded input omits imei or idfa, each one defaults to an empty string.
 */
@Serializable
data class DeviceInfo(
    @SerialName("qimei36")
    val qimeiId: String,

    val taid: String,

    @SerialName("os_type")
    val osType: Int,

    val pf: String,

    val imei: String = "",

    val idfa: String = "",
) : IKmmKeep {
    companion object
}
