/*
 * Routable API that ties a pendant to list pages: it binds an Activity, attaches to a channel's
 * RecyclerViewEx and adapter, and detaches from a ListPageHost.
 */
package com.tencent.news.usergrowth.api.interfaces

import android.app.Activity

import com.tencent.news.list.framework.BaseRecyclerAdapter
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.ListPageHost
import com.tencent.news.list.framework.logic.CanInterceptListener
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx
import com.tencent.news.qnrouter.annotation.Api

@Api
interface ListFragmentPendantHelper {
    fun bindActivity(activity: Activity)
    /**
     * The out projection accepts an adapter whose first type argument is any subtype of
     * CanInterceptListener.
     */
    fun attachToList(channelId: String, recyclerView: RecyclerViewEx, adapter: BaseRecyclerAdapter<out CanInterceptListener?, ListItemHolder?>)
    fun detachFromList(list: ListPageHost)
}
