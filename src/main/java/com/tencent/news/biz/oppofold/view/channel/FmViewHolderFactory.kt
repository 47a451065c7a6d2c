/*
 * Creates view holders for the list: the fmTagItem view type gets an FmTagViewHolder over the view
 * inflated for that type, and every other type falls through to ListFrameworkAdapter's default.
 */
package com.tencent.news.biz.oppofold.view.channel

import android.view.ViewGroup
import com.tencent.news.biz_724.Cell724Ids
import com.tencent.news.list.framework.BaseListAdapter
import com.tencent.news.list.framework.BaseRecyclerAdapter
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListFrameworkAdapter

class FmViewHolderFactory : ListFrameworkAdapter() {
    override fun createViewHolder(
        adapter: BaseRecyclerAdapter<*, *>?, parent: ViewGroup, viewType: Int
    ): BaseViewHolder<*> {
        // Must match FmTagItem.getViewType so that tag rows reach this branch.
        if (viewType == Cell724Ids.fmTagItem) {
            return FmTagViewHolder(
                BaseListAdapter.inflateFromGroup(parent, viewType)
            )
        } else {
            return super.createViewHolder(adapter, parent, viewType)
        }
    }
}
