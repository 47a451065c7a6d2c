/*
 * Serializes one integer under the key app_source; it has no default, so decoding fails when the
 * key is missing.
 */
package com.tencent.news.core.tads.olympic

import com.tencent.news.core.extension.IKmmKeep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FlowInfo(

    @SerialName("app_source")
    val appSource: Int,
) : IKmmKeep {
    companion object
}
