/*
 * Implements HippyApiBridge as a router-registered service that answers each Hippy-side call by
 * delegating to an app helper. The helpers cover video container lookup, JS event dispatch,
 * navigators for subscribe, fans, medal and message pages, router navigation, negative screen
 * creation, list logic, and Hippy engine and parameter setup. It keeps no state of its own. Any
 * shared state lives in the singletons it calls, such as HippyEventBridge and HippyCellEngine2, so
 * the page each method opens is set by its body rather than by its name.
 */
package com.tencent.news.hippy.impl

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.tencent.mtt.hippy.HippyAPIProvider
import com.tencent.mtt.hippy.common.HippyMap
import com.tencent.mtt.supportui.views.recyclerview.RecyclerViewItem
import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.hippy.api.HippyApiBridge
import com.tencent.news.hippy.core.HippyEventBridge
import com.tencent.news.hippy.core.HippyResParams
import com.tencent.news.hippy.entry.DownloadVideoHelper
import com.tencent.news.hippy.entry.GuestNavigator
import com.tencent.news.hippy.entry.MedalNavigator
import com.tencent.news.hippy.entry.SubscribeNavigator
import com.tencent.news.hippy.entry.openMessageList
import com.tencent.news.hippy.ui.HippyModuleProvider
import com.tencent.news.hippy.ui.cell.HippyCellEngine2
import com.tencent.news.hippy.ui.cell.HippyCellItemRegister
import com.tencent.news.hippy.ui.utils.VideoContainerFinder
import com.tencent.news.hippy.ui.view.QNVideoContainer
import com.tencent.news.hippy.ui.view.video.BaseQNVideoContainer
import com.tencent.news.kkvideo.videotab.VideoTabPlayer
import com.tencent.news.list.framework.logic.CanInterceptListener
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.negativescreen.api.NegativeScreenCallback
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.ui.listitem.ListItemHelper2

/** Hippy能力实现 */
@Service
class HippyApiImpl : HippyApiBridge {

    /**
     * Returns the player facade from getFakeComm. A list item with no video container inside falls
     * through to the direct type check below, and any other view gives null.
     */
    override fun findVideoHolder(view: View): VideoTabPlayer? {
        // 列表项内先找视频容器；找不到时，View 本身也可能就是视频容器
        if (view is RecyclerViewItem) {
            val container: BaseQNVideoContainer? = VideoContainerFinder.findVideoContainer(view)
            if (container != null) {
                return container.getFakeComm()
            }
        }
        if (view is QNVideoContainer) {
            return view.getFakeComm()
        }
        return null
    }

    /**
     * Passes both values unchanged, nulls included, to HippyEventBridge.callJsEvent; no parsing
     * happens here.
     */
    override fun setTabParams(tagName: String?, params: String?) {
        HippyEventBridge.callJsEvent(tagName, params)
    }

    /**
     * Preloading consists only of HippyEventBridge.init().
     */
    override fun preloadHippy() {
        HippyEventBridge.init()
    }

    override fun openNewsDetail(
        context: Context, item: Item, latestItem: Item?, itemList: List<Item>,
        needShowComment: Boolean, commentItemId: Int, schemeFrom: String
    ) {
        DownloadVideoHelper.openDownloadPage(
            context, item, latestItem, itemList, needShowComment, commentItemId, schemeFrom
        )
    }

    /**
     * Needs a current activity as the router context; with none, the call returns without
     * navigating. Every param is put as a string using the value's toString(), and a null value is
     * passed as null, so a number such as 3 reaches the target page as "3".
     */
    override fun openDetailPage(path: String, params: Map<String, Any?>) {
        val context = ActivityMonitor.getCurrentActivity() ?: return
        val request = RouterFacade.build(context, path)
        params.forEach { (key, value) -> request.putString(key, value?.toString()) }
        request.navigate()
    }

    /**
     * Delegates to SubscribeNavigator.openMineSubscribe with the given context only.
     */
    override fun refreshPage(context: Context) {
        SubscribeNavigator.openMineSubscribe(context)
    }

    override fun onPageShow(context: Context) {
        GuestNavigator.openMineFans(context)
    }

    override fun openGuestPage(context: Context, guestInfo: GuestInfo) {
        GuestNavigator.openGuestFans(context, guestInfo)
    }

    override fun updateGuestInfo(context: Context, guestInfo: GuestInfo?) {
        MedalNavigator.openMedalManage(context, guestInfo)
    }

    /**
     * Hands the context and the visibility flag straight to the top-level openMessageList.
     */
    override fun setPageVisible(context: Context, isVisible: Boolean) {
        openMessageList(context, isVisible)
    }

    override fun openGuestWithTab(context: Context, guestInfo: GuestInfo?, channel: String?) {
        SubscribeNavigator.openGuestSubscribe(context, guestInfo, channel)
    }

    override fun createNegativeScreen(
        supportFragmentManager: FragmentManager?, rootId: Int, context: Context
    ): NegativeScreenCallback? {
        // Fully qualified so it reaches the top-level negativescreen function, not this override
        // of the same name, which would call itself again.
        return com.tencent.news.negativescreen.createNegativeScreen(supportFragmentManager, rootId, context)
    }

    override fun destroy() {
        // Only the shared engine held by HippyCellEngine2 is destroyed here; nothing else is
        // released.
        HippyCellEngine2.destroyEngine()
    }

    /**
     * A new ListItemHelper2 is built on each call, bound to the given context and channel.
     */
    override fun createListLogic(context: Context, channelId: String): CanInterceptListener =
        ListItemHelper2(context, channelId)

    override fun getHippyApiProvider(): HippyAPIProvider =
        HippyModuleProvider()

    override fun getHippyParams(channelId: String): HippyMap =
        HippyResParams.buildParams(channelId)

    /**
     * The page name is the toString() of HippyCellItemRegister.cellViewTypes, so its text follows
     * that collection's contents at call time.
     */
    override fun getHippyPageName(): String =
        HippyCellItemRegister.cellViewTypes.toString()

    /**
     * Returns the video container found under rootView, or null when the finder finds none.
     */
    override fun createHeaderView(rootView: ViewGroup): View? =
        VideoContainerFinder.findVideoContainer(rootView)
}
