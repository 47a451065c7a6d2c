/*
 * Carries one required integer under the key next_request_interval_s; it has no default, so
 * decoding fails without that key.
 */
package com.tencent.news.core.tads.olympic

import com.tencent.news.core.extension.IKmmKeep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetAdPointRequestAction(

    @SerialName("next_request_interval_s")
    val nextRequestInterval: Int,
): IKmmKeep {
    companion object

}
