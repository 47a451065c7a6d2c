/*
 * Lets detail adapters reach the host's pull-refresh list and report the current position.
 */
package com.tencent.news.kkvideo.detail.adapter

import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView

interface DetailAdapterHost {
    fun getListView(): AbsPullRefreshRecyclerView?

    fun setCurrentPosition(position: Int)
}
