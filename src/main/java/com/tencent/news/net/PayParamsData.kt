/*
 * Carries payment parameters that Gson parses from JSON, mapping snake_case keys onto properties,
 * and supports Java serialization.
 */
package com.tencent.news.net

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PayParamsData(
    val token: String?,
    @SerializedName("url_params")
    val urlParams: String?,
    @SerializedName("safe_suid")
    val safeSuid: String?
) : Serializable {
    companion object {
        /**
         * A fixed version number lets serialized instances be read back.
         */
        private const val serialVersionUID = -8121168176414064159L
    }
}
