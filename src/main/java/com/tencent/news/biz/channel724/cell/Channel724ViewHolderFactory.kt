/*
 * Creates view holders for the list: the tagRecommendCell view type gets a
 * Channel724TagRecommendItemViewHolder over a freshly inflated layout, and every other view type
 * is handled by the parent ListFrameworkAdapter.
 */
package com.tencent.news.biz.channel724.cell

import android.view.ViewGroup
import com.tencent.news.biz_724.Cell724Ids
import com.tencent.news.extension.inflateView
import com.tencent.news.list.framework.BaseRecyclerAdapter
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListFrameworkAdapter

class Channel724ViewHolderFactory : ListFrameworkAdapter() {
    override fun createViewHolder(
        adapter: BaseRecyclerAdapter<*, *>?,
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<*> {
        // The view type doubles as the layout id to inflate
        return if (Cell724Ids.tagRecommendCell == viewType) {
            // Only this one view type is matched here, so a new cell type also needs a branch
            // above or the parent must know it.
            Channel724TagRecommendItemViewHolder(viewType.inflateView(parent))
        } else super.createViewHolder(adapter, parent, viewType)
    }
}
