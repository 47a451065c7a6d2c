package com.tencent.news.tag.biz.hometeam.cell

import android.view.ViewGroup
import com.tencent.news.list.framework.BaseListAdapter
import com.tencent.news.list.framework.BaseRecyclerAdapter
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListFrameworkAdapter

class HomeTeamViewHolderFactory: ListFrameworkAdapter() {
    override fun createViewHolder(
        adapter: BaseRecyclerAdapter<*, *>?,
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<*> {
        // viewType is the layout id from the cell, so inflateFromGroup inflates that layout
        // directly. This factory serves the team grid inside HomeTeamCellHolder (its items are
        // HomeTeamNewsCell), so each holder is one team.
        return HomeTeamCellViewHolder(BaseListAdapter.inflateFromGroup(parent, viewType))
    }
}
