package com.tencent.news.net

import com.google.gson.annotations.SerializedName
import com.tencent.news.core.page.biz.column.ColumnGift
import java.io.Serializable

/**
 * The price of a column: the coin product it is bought with and the order params the payment
 * needs (vip/column_payment_info "data").
 */
data class ColumnPriceData(
    @SerializedName("product") val coinProduct: CoinProduct?,
    @SerializedName("param") val orderCommonParam: OrderCommonParam?,
    /** Whether the column's gift entry is shown, and the gift it offers. */
    @SerializedName("show_gift") val showGift: Boolean = false,
    @SerializedName("gift") val gift: ColumnGift? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = -7221168176414064139L
    }
}
