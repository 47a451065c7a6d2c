/*
 * Default load-more policy returning the injected config's normalChannelRemainItemCount for every
 * list, without reading the passed view.
 */
package com.tencent.news.pullrefreshrecyclerview.pullrefresh.logic

import com.tencent.news.pullrefreshrecyclerview.PullRefreshInjection
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView

class DefaultListAutoLoadMoreLogic : IListAutoLoadMoreLogic {

    override fun attainAdvanceItemCount(recyclerView: AbsPullRefreshRecyclerView): Int {
        return PullRefreshInjection.getIns().config.normalChannelRemainItemCount
    }
}
