/*
 * Serializable push info that holds a list of SSP points.
 */
package com.tencent.news.core.tads.olympic

import com.tencent.news.core.extension.IKmmKeep
import kotlinx.serialization.Serializable

@Serializable
data class SspPushInfo(
    val points: List<SspPoint>
) : IKmmKeep {
    companion object
}
