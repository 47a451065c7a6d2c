/*
 * Payload of a rights-choice response, holding session, pf and offer identifiers plus a product
 * list, each bound to a snake_case JSON key.
 */
package com.tencent.news.net

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RightsChooseData(
    @SerializedName("session_id")
    val sessionId: String,
    @SerializedName("session_type")
    val sessionType: String,
    @SerializedName("pf")
    val pf: String,
    @SerializedName("pf_key")
    val pfKey: String,
    @SerializedName("offer_id")
    val offerId: String,
    @SerializedName("list")
    val products: List<ChooseItemData>
) : Serializable {
    companion object {
        /**
         * Pinned Java serialization version.
         */
        private const val serialVersionUID = -8121168176414064119L
    }
}
