/*
 * Creates the list view holders for ChupinItemFactory's list.
 */
package com.tencent.news.chupin.adapter

import android.view.ViewGroup
import com.tencent.news.list.framework.BaseListAdapter
import com.tencent.news.list.framework.BaseRecyclerAdapter
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListFrameworkAdapter

class ChupinViewHolderFactory : ListFrameworkAdapter() {
    /**
     * viewHolder 创建方法
     */
    override fun createViewHolder(
        adapter: BaseRecyclerAdapter<*, *>?,
        parent: ViewGroup,
        layoutId: Int
    ): BaseViewHolder<*> {
        // Every layout id yields a ChupinItemViewHolder, so each inflated layout must contain the
        // ResIds.image and ResIds.title views.
        return ChupinItemViewHolder(
            BaseListAdapter.inflateFromGroup(
                parent,
                layoutId
            )
        )
    }
}
