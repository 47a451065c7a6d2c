/*
 * Column detail page response for kotlinx.serialization; snake_case JSON keys map to camelCase
 * properties, and the defaults let absent keys still decode.
 */
package com.tencent.news.core.page.biz.column

import com.tencent.news.core.extension.IKmmKeep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ColumnDetailResponse(
    @SerialName("has_next")
    var hasNext: Boolean = true,
    var code: Int = 0,
    var msg: String = "",
    var data: ColumnDetailData? = null,
    @SerialName("list_page_param")
    var listPageParam: String? = ""
) : IKmmKeep {
    /**
     * An empty companion lets extension functions be declared on ColumnDetailResponse.Companion.
     */
    companion object {}
}
