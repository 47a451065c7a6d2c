/*
 * Routable API that controls pendants on list fragments. It is told when the context is ready,
 * when a list is attached and when the tab changes, is asked to show normal or full-screen
 * pendants for a page type and channel, and hides them for a page host.
 */
package com.tencent.news.usergrowth.api.interfaces

import android.content.Context
import android.view.View

import com.tencent.news.list.framework.BaseListFragment
import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.ui.FatalLogHost

@Api
interface ListPendantController {
    fun onContextReady(context: Context)
    fun onListAttached(fragment: BaseListFragment)
    fun onTabChanged(channelId: String)
    fun maybeShowPendant(fragment: BaseListFragment, type: PendantSourcePageType, channelId: String)
    /**
     * imageViewPager defaults to null, so callers may leave it out, and overriding implementations
     * inherit this default.
     */
    fun maybeShowFullScreenPendant(fragment: BaseListFragment, type: PendantSourcePageType, channelId: String, imageViewPager: View? = null)
    fun hidePendant(pageHost: FatalLogHost)
}
