/*
 * Creates view holders for the list. The recommend-page view type, which MorningPostSpecialItem
 * reports, gets a MorningPostRecommendPageItemViewHolder over a view inflated into parent, and
 * every other type falls through to ListFrameworkAdapter.
 */
package com.tencent.news.biz.morningpost.cell

import android.view.ViewGroup
import com.tencent.news.biz_724.Cell724Ids
import com.tencent.news.extension.inflateView
import com.tencent.news.list.framework.BaseRecyclerAdapter
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListFrameworkAdapter

class MorningPostViewHolderFactory : ListFrameworkAdapter() {

    override fun createViewHolder(
        adapter: BaseRecyclerAdapter<*, *>?,
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<*> {
        return when (viewType) {
            Cell724Ids.morningPostRecommendPageItem -> MorningPostRecommendPageItemViewHolder(viewType.inflateView(parent))
            else -> super.createViewHolder(adapter, parent, viewType)
        }
    }
}
