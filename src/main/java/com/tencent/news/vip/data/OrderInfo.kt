/*
 * Holds one order's fields as Gson maps them from snake_case JSON keys. The open and close times
 * and the price stay unparsed strings.
 */
package com.tencent.news.vip.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OrderInfo(
    @SerializedName("product_id")
    val productId: String,
    @SerializedName("open_time")
    val openTime: String,
    @SerializedName("close_time")
    val closeTime: String,
    @SerializedName("member_type")
    val memberType: Int,
    @SerializedName("month_nums")
    val monthCount: Int,
    @SerializedName("price")
    val price: String
) : Serializable {
    companion object {
        /**
         * A fixed serialization version, so Java-serialized copies stay readable as long as the
         * fields keep matching.
         */
        private const val serialVersionUID = -9121168176414064159L
    }
}
