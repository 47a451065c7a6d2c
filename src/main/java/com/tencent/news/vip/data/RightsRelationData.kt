/*
 * Uses the same code-and-message envelope, but its data key holds a UserSubData payload, and every
 * field may be null.
 */
package com.tencent.news.vip.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RightsRelationData(
    val code: Int?,
    val msg: String?,
    @SerializedName("data")
    val data: UserSubData?
) : Serializable {
    companion object {
        private const val serialVersionUID = -8121168176414064169L
    }
}
