/*
 * Declares the column payment contract: login and display checks, batch paid-status lookup,
 * unlocking by article id, item classification, opening recharge or pay dialogs, and a suspending
 * price fetch.
 */
package com.tencent.news.vip.api.interfaces

import android.content.Context
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.net.ColumnPriceData
import com.tencent.news.qnrouter.annotation.Api

/**
 * 专栏付费
 */
@Api
interface ColumnPayApi {

    fun isLoginRequired(context: Context): Boolean

    fun canShowPay(simpleNewsDetail: SimpleNewsDetail): Boolean

    fun checkPaidStatus(idList: List<String>): Map<String, Boolean>

    fun isPayItem(item: Item?): Boolean

    fun isPurchased(articleId: String?): Boolean

    fun unlockColumn(articleId: String)

    fun getDetail(item: Item?): SimpleNewsDetail

    fun isFreeItem(item: Item?): Boolean

    fun isColumnItem(item: Item?): Boolean

    /**
     * Opens the coin purchase (recharge) panel.
     */
    fun openRechargePanel(context: Context)

    /**
     * The item defaults to null and params to a new empty map, so callers may pass only the type
     * and context. Params also accepts null.
     */
    fun showColumnPayDialog(
        type: Int,
        context: Context,
        item: Item? = null,
        params: HashMap<String, String>? = HashMap()
    ): Boolean

    /**
     * Because this function suspends, it must be called from a coroutine, and a null result is
     * allowed.
     */
    suspend fun fetchColumnPrice(params: HashMap<String, String>): ColumnPriceData?
}
