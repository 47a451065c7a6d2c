/*
 * Router API gathering the host operations that Hippy pages use: opening news detail, guest and
 * routed pages, building headers, list logic and negative screens, turning a param string into a
 * HippyMap, finding video players, and page show, refresh and visibility signals. It declares
 * contracts only and has no default bodies.
 */
package com.tencent.news.hippy.api

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentManager
import com.tencent.mtt.hippy.HippyAPIProvider
import com.tencent.mtt.hippy.common.HippyMap
import com.tencent.news.kkvideo.videotab.VideoTabPlayer
import com.tencent.news.list.framework.logic.CanInterceptListener
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.negativescreen.api.NegativeScreenCallback
import com.tencent.news.qnrouter.annotation.Api

@Api
interface HippyApiBridge {

    fun destroy()

    fun setTabParams(key: String?, value: String?)

    /**
     * Takes the target item together with its optional parent item and the surrounding item list.
     */
    fun openNewsDetail(
        context: Context,
        item: Item,
        parentItem: Item?,
        itemList: List<Item>,
        openTopCommentKte: Boolean,
        openId: Int,
        innerV: String,
    )

    fun onPageShow(context: Context)

    /**
     * Opens the page that the router path names over the current activity, each param handed on as
     * a string extra.
     */
    fun openDetailPage(path: String, params: Map<String, Any?>)

    fun openGuestPage(context: Context, guestInfo: GuestInfo)

    fun updateGuestInfo(context: Context, guestInfo: GuestInfo?)

    /**
     * The result may be null, so callers must cope with having no header view.
     */
    fun createHeaderView(parent: ViewGroup): View?

    fun createListLogic(context: Context, channelId: String): CanInterceptListener

    fun getHippyParams(params: String): HippyMap

    fun getHippyPageName(): String

    /**
     * The result is nullable, so callers must check for a missing player before using it.
     */
    fun findVideoHolder(view: View): VideoTabPlayer?

    fun getHippyApiProvider(): HippyAPIProvider

    fun preloadHippy()

    fun refreshPage(context: Context)

    fun setPageVisible(context: Context, visible: Boolean)

    fun openGuestWithTab(context: Context, guestInfo: GuestInfo?, tab: String?)

    fun createNegativeScreen(
        fragmentManager: FragmentManager?,
        @IdRes containerResId: Int,
        context: Context
    ): NegativeScreenCallback?
}
