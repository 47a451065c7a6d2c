/*
 * Describes one serializable ad location record; SerialName maps each snake_case JSON key onto a
 * camelCase property, and since every property has a default, keys absent from the input decode to
 * empty strings, zero or an empty list.
 */
package com.tencent.news.core.tads.model

import com.tencent.news.core.extension.IKmmKeep
import com.tencent.news.core.extension.split
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AdLoc(
    var loc: String = "",
    var rot: String = "",
    var seq: String = "",
    var subtype: String = "",
    @SerialName("replace_type")
    var replaceType: String = "",
    @SerialName("server_data")
    var serverData: String = "",
    @SerialName("order_source")
    var orderSource: String = "",
    @SerialName("is_null")
    var isNull: Int = 0,
    @SerialName("low_priotity")
    var lowPriority: Int = 0,
    @SerialName("empty_ad_report_url")
    var emptyAdReportUrl: List<String> = emptyList<String>(),
) : IKmmKeep {

    /**
     * Applies the selector to this record and passes the chosen string to the imported split
     * extension.
     */
    fun splitList(selector: (AdLoc) -> String): List<String> {
        return selector(this).split()
    }
}
