/*
 * Wraps a response with a nullable code and message, and a UserSubMediaData payload read from the
 * JSON key data.
 */
package com.tencent.news.vip.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RightsAllRelationData(
    val code: Int?,
    val msg: String?,
    @SerializedName("data")
    val data: UserSubMediaData?
) : Serializable {
    companion object {
        private const val serialVersionUID = -8221168176414064169L
    }
}
