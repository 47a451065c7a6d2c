/*
 * Serializable coin product record; Gson reads id, name, coins and price under their own names,
 * and present_coins into presentCoins.
 */
package com.tencent.news.net

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 金币商品
 */
data class CoinProduct(
    val id: String?,
    val name: String?,
    val coins: Int = 0,
    @SerializedName("present_coins")
    val presentCoins: Int = 0,
    val price: Int = 0
) : Serializable {
    companion object {
        private const val serialVersionUID = -7321168176414064139L
    }
}
