/*
 * Carries four price-display strings that Gson maps from snake_case JSON keys, with a fixed
 * serialVersionUID.
 */
package com.tencent.news.net

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PayInfo(
    @SerializedName("month_price") val monthPrice: String,
    @SerializedName("avg_daily_price_desc") val avgDailyPriceDesc: String,
    @SerializedName("discount_desc") val discountDesc: String,
    @SerializedName("original_price") val originalPrice: String,
): Serializable{

    /**
     * Prints only monthPrice and avgDailyPriceDesc, and leaves discountDesc and originalPrice out
     * of the string.
     */
    override fun toString(): String {
        return "PayInfo(monthPrice=$monthPrice, avgDailyPriceDesc='$avgDailyPriceDesc')"
    }

    companion object {
        private const val serialVersionUID = -8121168176414066109L
    }
}
