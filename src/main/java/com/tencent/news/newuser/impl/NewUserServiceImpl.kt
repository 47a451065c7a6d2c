/*
 * Registers a routed list pendant service that forwards list lifecycle calls to the new-user
 * helpers. Attaching a list runs the hot-channel exposure check. Detaching passes the page host to
 * the guide helper's channel-enter handling. Binding an activity asks the guide helper to show the
 * guide if the user is eligible.
 */
package com.tencent.news.newuser.impl

import android.app.Activity
import com.tencent.news.list.framework.BaseRecyclerAdapter
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.ListPageHost
import com.tencent.news.list.framework.logic.CanInterceptListener
import com.tencent.news.newuser.NewUserGuideHelper
import com.tencent.news.newuser.NewUserTopAdvertHelper
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.usergrowth.api.interfaces.ListFragmentPendantHelper

@Service
class NewUserServiceImpl : ListFragmentPendantHelper {
    override fun attachToList(
        channelId: String,
        ex: RecyclerViewEx,
        q1: BaseRecyclerAdapter<out CanInterceptListener?, ListItemHolder?>
    ) {
        NewUserTopAdvertHelper.handleTopChannelExpose(
            channelId = channelId,
            ex = ex,
            q1 = q1
        )
    }

    override fun detachFromList(listPageHost: ListPageHost) {
        NewUserGuideHelper.onChannelEnter(listPageHost)
    }

    override fun bindActivity(activity: Activity) {
        NewUserGuideHelper.showIfEligible(activity)
    }
}
