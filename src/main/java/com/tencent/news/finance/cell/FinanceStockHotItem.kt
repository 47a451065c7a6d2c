/*
 * Holds one hot-market stock row's data and expanded flag, and reports the hot view type so the
 * factory builds the hot view holder for it.
 */
package com.tencent.news.finance.cell

import com.tencent.news.finance.data.model.FinanceStockInfo
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.news.list.NewsListResourceIds

/**
 * 热门行情列表项，持有股票信息与展开状态
 */
class FinanceStockHotItem : ListItemHolder() {
    private var stockInfo : FinanceStockInfo? = null
    private var expanded = false

    fun getStockInfo() = stockInfo
    fun setStockInfo(info: FinanceStockInfo?) {
        stockInfo = info
    }

    fun isExpanded() = expanded
    fun setExpanded(b: Boolean) {
        expanded = b
    }

    override fun getViewType() = NewsListResourceIds.news_list_finance_stock_hot
}
