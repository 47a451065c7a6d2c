/*
 * Builds the view holder for each finance stock row from its view type, and passes that view type
 * to inflateFromGroup to create the row view.
 */
package com.tencent.news.finance.cell

import android.view.ViewGroup
import com.tencent.news.finance.adapter.FinanceStockListAdapter
import com.tencent.news.list.framework.BaseListAdapter
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.news.list.NewsListResourceIds

class FinanceStockViewHolderFactory : BaseListAdapter<FinanceStockListAdapter>() {
    override fun createViewHolder(adapter: FinanceStockListAdapter?, parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        // Only the hot type gets the hot holder; every other type, the normal stock type included,
        // gets the default holder.
        return if (viewType == NewsListResourceIds.news_list_finance_stock_hot) {
            NewsListFinanceStockHotViewHolder(inflateFromGroup(parent, viewType))
        } else {
            NewsListFinanceStockDefaultViewHolder(inflateFromGroup(parent, viewType))
        }
    }
}
