/*
 * Gson-mapped response envelope holding a nullable code, a msg and a RightsChooseData payload.
 */
package com.tencent.news.net

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RightsChoose(
    val code: Int?,
    val msg: String?,
    @SerializedName("data")
    val data: RightsChooseData?
) : Serializable {
    companion object {
        /**
         * Pinned so Java serialization stays compatible.
         */
        private const val serialVersionUID = -8121168176414064139L
    }
}
