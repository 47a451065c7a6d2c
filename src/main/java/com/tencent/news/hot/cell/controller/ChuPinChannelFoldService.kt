/*
 * Registered through @Service as a HotPullRefreshApi whose refreshList passes each call, with its
 * refresh flag, to ChuPinChannelFoldController.updateFold.
 */
package com.tencent.news.hot.cell.controller

import com.tencent.news.hot.api.HotPullRefreshApi
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView
import com.tencent.news.qnrouter.annotation.Service

@Service
class ChuPinChannelFoldService : HotPullRefreshApi {

    override fun refreshList(view: AbsPullRefreshRecyclerView, refresh: Boolean) {
        ChuPinChannelFoldController.updateFold(view, refresh)
    }

}
