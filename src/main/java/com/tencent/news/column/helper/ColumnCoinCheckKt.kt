/*
 * Decides whether a coin balance covers a product's price. Both checks first require the account,
 * the price data and its coin product to be present, so if any of them is null both return false
 * rather than opposite answers.
 */
package com.tencent.news.column.helper

import com.tencent.news.net.ColumnCoinData
import com.tencent.news.net.ColumnPriceData

/**
 * 金币余额是否足够支付商品价格
 */
fun isCoinEnough(data: ColumnPriceData?, coinAccount: ColumnCoinData?): Boolean {
    // Elvis binds tighter than >=, so a null balance or price counts as 0; for example, a balance
    // of 50 against a price of 30 gives true.
    return isPriceDataValid(data, coinAccount) && (coinAccount?.balance ?: 0) >= data?.coinProduct?.price ?: 0
}

/**
 * 金币余额是否不足以支付商品价格
 */
fun isCoinInsufficient(data: ColumnPriceData?, coinAccount: ColumnCoinData?): Boolean {
    return isPriceDataValid(data, coinAccount) && (coinAccount?.balance ?: 0) < data?.coinProduct?.price ?: 0
}

/**
 * 充值金币信息是否完整
 *
 * @param data [ColumnPriceData]
 * @param coinAccount [ColumnCoinData]
 */
fun isPriceDataValid(data: ColumnPriceData?, coinAccount: ColumnCoinData?): Boolean {
    return coinAccount != null && data != null && data.coinProduct != null
}
