package com.tencent.news.tag.biz.hometeam.cell

import android.view.ViewGroup
import com.tencent.news.list.framework.BaseListAdapter
import com.tencent.news.list.framework.BaseRecyclerAdapter
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListFrameworkAdapter

class HomeTeamViewHolderFactory: ListFrameworkAdapter() {
    override fun onCreateViewHolder(
        adapter: BaseRecyclerAdapter<*, *>?,
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<*> {
        // viewType is the layout id from the cell, so inflateFromGroup inflates that layout
        // directly.
        return HomeTeamCellHolder(BaseListAdapter.inflateFromGroup(parent, viewType))
    }
}
