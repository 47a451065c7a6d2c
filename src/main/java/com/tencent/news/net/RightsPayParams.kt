/*
 * Gson-mapped envelope shaped like RightsChoose, but its data key carries a PayParamsData payload
 * instead.
 */
package com.tencent.news.net

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RightsPayParams(
    val code: Int?,
    val msg: String?,
    @SerializedName("data")
    val data: PayParamsData?
) : Serializable {
    companion object {
        private const val serialVersionUID = -8121168176414064149L
    }
}
