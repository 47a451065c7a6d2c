package com.tencent.news.net

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The price of a column: the coin product it is bought with and the order params the payment
 * needs (vip/column_payment_info "data").
 */
data class ColumnPriceData(
    @SerializedName("product") val coinProduct: CoinProduct?,
    @SerializedName("param") val orderCommonParam: OrderCommonParam?
) : Serializable {
    companion object {
        private const val serialVersionUID = -7221168176414064139L
    }
}
