package com.tencent.news.finance.adapter

import com.tencent.news.finance.cell.FinanceStockViewHolderFactory
import com.tencent.news.framework.list.NewsListView

/**
 * 股票行情适配器
 */
class FinanceStockListAdapter(channel: String) : NewsListView(channel, FinanceStockViewHolderFactory())
