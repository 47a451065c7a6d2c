/*
 * Declares a router API that refreshes a pull-refresh list, given whether its view is selected.
 */
package com.tencent.news.hot.api

import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView
import com.tencent.news.qnrouter.annotation.Api

@Api
interface HotPullRefreshApi {
    fun refreshList(pullRefreshRecyclerView: AbsPullRefreshRecyclerView, isSelected: Boolean)
}
