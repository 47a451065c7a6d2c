/*
 * Serializable card data whose snake_case JSON keys are mapped by Gson. `desc` and `detailUrl` are
 * declared non-null, while `showType` and both context fields may be null.
 */
package com.tencent.news.model.pojo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VerticalCardDto(
    val desc: String,
    @SerializedName("detail_url") val detailUrl: String,
    @SerializedName("show_type") val showType: String?,
    @SerializedName("previous_context") val previousContext: String?,
    @SerializedName("subsequent_context") val subsequentContext: String?
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 3426367073344756621L
    }
}
