/*
 * Policy that supplies, per pull-refresh list, an advance item count for auto load-more.
 */
package com.tencent.news.pullrefreshrecyclerview.pullrefresh.logic

import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView

interface IListAutoLoadMoreLogic {

    fun attainAdvanceItemCount(recyclerView: AbsPullRefreshRecyclerView): Int
}
