/*
 * Serializable result carrying an optional points list and the integer code read from
 * no_point_reason.
 */
package com.tencent.news.core.tads.olympic

import com.tencent.news.core.extension.IKmmKeep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AdPointInfo(
    val points: List<Point>?,
    @SerialName("no_point_reason")
    val noPointReason: Int,
) : IKmmKeep
