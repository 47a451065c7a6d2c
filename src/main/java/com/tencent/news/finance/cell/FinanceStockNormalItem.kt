/*
 * Holds one normal stock row's data and expanded flag; its view type is not the hot one, so the
 * factory builds the default holder for it.
 */
package com.tencent.news.finance.cell

import com.tencent.news.finance.data.model.FinanceStockInfo
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.news.list.NewsListResourceIds

/**
 * 行情列表项，持有股票信息与展开状态
 */
class FinanceStockNormalItem : ListItemHolder() {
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
    
    override fun getViewType() = NewsListResourceIds.news_list_finance_stock_normal
}
