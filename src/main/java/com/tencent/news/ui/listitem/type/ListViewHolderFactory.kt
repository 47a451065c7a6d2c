/*
 * Builds list view holders, giving the card B view type its own stock tag holder and leaving every
 * other view type to the parent adapter.
 */
package com.tencent.news.ui.listitem.type

import android.view.ViewGroup
import com.tencent.news.list.framework.BaseRecyclerAdapter
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListFrameworkAdapter
import com.tencent.news.list.framework.BaseListAdapter
import com.tencent.news.news.list.NewsListResourceIds

class ListViewHolderFactory : ListFrameworkAdapter() {

    override fun createViewHolder(adapter: BaseRecyclerAdapter<*, *>?, group: ViewGroup, viewType: Int): BaseViewHolder<*> {
        // NewsModelB reports this view type, so its rows land here. The view type is also passed
        // as the layout to inflate.
        if (viewType == NewsListResourceIds.news_list_card_layout_default_card_b) {
            return StockTagViewHolder(BaseListAdapter.inflateFromGroup(group, viewType))
        }
        return super.createViewHolder(adapter, group, viewType)
    }
}
