/*
 * Serializable user info whose qqOpenId is read and written under the JSON key qq_openid.
 */
package com.tencent.news.core.tads.olympic

import com.tencent.news.core.extension.IKmmKeep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserInfo(
    @SerialName("qq_openid")
    val qqOpenId: Int
) : IKmmKeep {
    companion object
}
