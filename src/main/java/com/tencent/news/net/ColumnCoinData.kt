/*
 * Carries the coin payload: balance, total recharged coins, purchasable coin products and shared
 * order parameters, each read by Gson from its annotated JSON key.
 */
package com.tencent.news.net

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ColumnCoinData(@SerializedName("balance") val balance: Int = 0,
                          @SerializedName("total_recharge_coins") val totalRechargeCoins: Int?,
                          @SerializedName("coins") val coinsList: MutableList<CoinProduct>?,
                          @SerializedName("param") val orderCommonParam: OrderCommonParam?) : Serializable {
    /**
     * A fixed serialVersionUID keeps Java deserialization working unless this value changes.
     */
    companion object {
        private const val serialVersionUID = -7621168176414064139L
    }
}
