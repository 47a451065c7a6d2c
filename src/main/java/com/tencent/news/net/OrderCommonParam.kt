/*
 * Holds five session and payment fields that Gson maps from snake_case JSON keys, with a fixed
 * serialVersionUID for Java serialization.
 */
package com.tencent.news.net

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 公共参数的一些业务内容
 */
data class OrderCommonParam(
    @SerializedName("session_id") val sessionId: String,
    @SerializedName("session_type") val sessionType: String,
    @SerializedName("pf") val pf: String,
    @SerializedName("pf_key") val pfKey: String,
    @SerializedName("offer_id") val offerId: String,
): Serializable {

    /**
     * Spells out every field in quotes, so an empty value shows as ''.
     */
    override fun toString(): String {
        return "OrderCommonParam(sessionId='$sessionId', sessionType='$sessionType', pf='$pf', pfKey='$pfKey', offerId='$offerId')"
    }

    companion object {
        /**
         * Keeps the serialized form readable even if the class is recompiled.
         */
        private const val serialVersionUID = -7421168176414064139L
    }
}
