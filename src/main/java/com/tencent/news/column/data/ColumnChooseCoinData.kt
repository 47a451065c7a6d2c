/*
 * Holds a selected recharge tier, the user's balance, the total recharged coins and shared order
 * parameters as one Serializable value.
 */
package com.tencent.news.column.data

import com.tencent.news.net.CoinProduct
import com.tencent.news.net.OrderCommonParam
import java.io.Serializable

data class ColumnChooseCoinData(
    /**
     * 所选中的充值档位信息
     */
    var coinProduct: CoinProduct?,
    /**
     * 用户余额
     */
    val balance: Int = 0,
    /**
     * 目前的充值总数
     */
    val totalRechargeCoins: Int?,
    val orderCommonParam: OrderCommonParam?,
    var isExistDiff: Boolean? = false
) : Serializable {

    companion object {
        /**
         * Fixing serialVersionUID keeps serialized instances readable after the class is
         * recompiled, as long as the fields stay compatible.
         */
        private const val serialVersionUID: Long = -7671168176414064139
    }

    // isExistDiff is left out of the string form
    override fun toString(): String {
        return "ColumnChooseCoinData(coinProduct=" + coinProduct + ", balance=" + balance +
            ", totalRechargeCoins=" + totalRechargeCoins + ", orderCommonParam=" + orderCommonParam + ")"
    }
}
