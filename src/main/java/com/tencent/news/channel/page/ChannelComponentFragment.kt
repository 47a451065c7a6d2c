/*
 * Hosts channel sub-pages in a pager that cannot be swiped horizontally, with a vertical channel
 * bar that switches between them. After onInitView creates the bar controller and registers the
 * pager callbacks, each page selection forwards the stored list-scroll listener to the current
 * sub-page. Binding the shared video player moves its play logic onto that sub-page while this
 * page is showing. The chosen sub-channel key is stored in ChannelNameCache under this page's own
 * channel key, and resolveInitialChannelIndex reads it back on a later load. Show and hide are
 * mirrored to the current sub-fragment, and the pendant controller is told about each.
 */
package com.tencent.news.channel.page

import android.content.Intent
import com.tencent.news.arch.page.DetailPageDataHolder
import com.tencent.news.arch.page.GlobalPageComponentFragment
import com.tencent.news.arch.page.PageCountProvider
import com.tencent.news.autoreport.api.PageType
import com.tencent.news.autoreport.api.ReportPageHost
import com.tencent.news.channel.controller.VerticalChannelBarController
import com.tencent.news.channel.loader.ChannelPageDataHolder
import com.tencent.news.detail.report.DetailChannelProvider
import com.tencent.news.kkvideo.HasVideoLogic
import com.tencent.news.kkvideo.playlogic.VideoPlaySwitcher
import com.tencent.news.list.framework.BaseListFragment
import com.tencent.news.list.framework.ChannelPageCallbacks
import com.tencent.news.list.framework.hideFragmentIfShowing
import com.tencent.news.list.framework.showFragmentIfHidden
import com.tencent.news.list.framework.lifecycle.PageLifecycleListener
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.pullrefreshrecyclerview.interfaces.IListScrollListener
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.search.api.SearchGuideController
import com.tencent.news.ui.mainchannel.AbsChannelBaseFragment
import com.tencent.news.ui.mainchannel.ListScrollListenerHost
import com.tencent.news.ui.page.component.ItemPageDataHolder
import com.tencent.news.ui.page.component.StatusBarStyle
import com.tencent.news.ui.view.MedalListBehavior
import com.tencent.news.ui.view.getVideoLogicOf
import com.tencent.news.usergrowth.api.interfaces.ListPendantController
import com.tencent.news.usergrowth.api.interfaces.PendantSourcePageType
import com.tencent.news.video.playlogic.VideoPlayLogic
import com.tencent.news.video.playlogic.isTerminalState

open class ChannelComponentFragment : GlobalPageComponentFragment(), ReportPageHost,
    ListScrollListenerHost, HasVideoLogic {

    private var channelBarController: VerticalChannelBarController? = null
    private var listScrollListener: IListScrollListener? = null

    /**
     * 按悬挂 View 的高度提供给子页面
     */
    private val subPageHandler: PageCountProvider = LambdaPageCountProvider {
        hangingView?.height ?: 0
    }

    /**
     * Reports the current sub-page's channel: a channel fragment gives its sticky channel, a
     * provider gives its own id, and any other sub-page falls back to this page's id.
     */
    override fun getChannelId(): String {
        val fragment = pagerAdapter.getCurrentFragment()
        return when (fragment) {
            is AbsChannelBaseFragment -> fragment.stickChannel
            is DetailChannelProvider -> fragment.getChannelId()
            else -> super.getChannelId()
        }
    }

    override val navPageType: PageType
        get() = PageType.NAV_CHANNEL

    override fun getLifecycleObservers(): List<Any> {
        // This copies the parent's observers and adds the bar controller. The controller is
        // left out while it is still null, before onInitView runs.
        return ArrayList<Any>(super.getLifecycleObservers()).apply {
            channelBarController?.let { add(it) }
        }
    }

    /**
     * Delegates to the current content sub-view, giving null when that view has no video logic.
     */
    override fun getVideoLogic(): VideoPlayLogic? {
        return (getCurrentContentSubView() as? HasVideoLogic)?.getVideoLogic()
    }

    override fun onClickBottomTab() {
        super.onClickBottomTab()
        PageLifecycleListener.TabEventDispatch.notifyBottomTabClickedFromHolder(pagerAdapter)
    }

    override fun onClickChannelBar() {
        super.onClickChannelBar()
        PageLifecycleListener.TabEventDispatch.notifyChannelBarClickedFromHolder(pagerAdapter)
    }

    override fun isHangingEnabled(): Boolean {
        return false
    }

    override fun isHangingDisabled(): Boolean {
        return true
    }

    override fun shouldShowPubEntrance(): Boolean {
        return false
    }

    override fun onCreatePageDataHolder(intent: Intent): ItemPageDataHolder {
        return createChannelPageDataHolder(intent)
    }

    /**
     * The pendant controller is notified before the parent hides. The current sub-fragment is then
     * hidden as well, so its visibility stays in step with this page.
     */
    override fun onHide() {
        val listPendantController = Services.call(ListPendantController::class.java)
        listPendantController.onListAttached(this)
        listPendantController.onTabChanged(channelKey)

        super.onHide()
        pagerAdapter.getCurrentFragment()?.let {
            hideFragmentIfShowing(it)
        }
    }

    override fun onInitView() {
        super.onInitView()
        // The readiness check is passed as a lambda, so it reads isPageShowing at each call rather
        // than once now.
        pagerAdapter.setOnPageFragmentReady { isPageShowing() }

        // 初始化纵向频道栏
        channelBarController = createChannelBarController()

        // 设置页面回调：视频、滚动监听
        pagerAdapter.setViewPager(object : ChannelPageCallbacks {
            override fun bindGlobalVideoPlayer(playerView: Any?) {
                // The player binds only while this page is showing; onShow repeats the sync for
                // the current fragment, which catches up a page bound while hidden.
                if (isShowing) {
                    syncVideoLogic(playerView)
                }
            }

            override fun onPageSelected(
                pageView: Any?,
                position: Int
            ) {
                // Re-forwards only when a listener has been set, so a newly selected sub-page gets
                // the same scroll listener as the one before it.
                listScrollListener?.let {
                    dispatchScrollListener()
                }
            }

            override fun getCurrentItem(): Int {
                return mCurrentPageIndex
            }
        })
    }

    override fun onPreDistributeOnShow() {
        super.onPreDistributeOnShow()

        Services.call(ListPendantController::class.java)
            .maybeShowPendant(
                this,
                PendantSourcePageType.CHANNEL_PAGE,
                channelKey
            )

        // Services.get can return null here, so the search guide is updated only when that service
        // is present.
        Services.get(SearchGuideController::class.java)?.setGuideVisible(isShowFromSearchPanelClosed)
    }

    override fun onShow() {
        super.onShow()
        // Runs after the parent's onShow and rechecks the pendant and the search guide visibility.
        onPreDistributeOnShow()

        // 适配 ListFragmentVisibility
        pagerAdapter.getCurrentFragment()?.let {
            showFragmentIfHidden(it)
        }

        // 同步当前页的视频播放逻辑
        syncVideoLogic(pagerAdapter.getCurrentFragment())
    }

    override fun createAdapter() {
        super.createAdapter()
        // Attaches the hanging-view height provider and the medal behavior as soon as the adapter
        // exists.
        mAdapter.setPageCountProvider(subPageHandler)
        mAdapter.setBehaviorCallback(MedalListBehavior())
    }

    override fun resolveInitialChannelIndex(
        channels: List<IChannelModel>?,
        newsChannelId: String?,
        needRestoreDefault: Boolean
    ): Int {
        // 优先恢复上次选中的子频道
        val index = findChannelIndex(channels, ChannelNameCache.channelNameMap[resolveChannelKey()])
        // Falls back to the default resolution when the cached key is not found (index below 0) or
        // a reset is requested. For example, a cached key found at index 2 without a restore
        // request returns 2.
        if (index < 0 || needRestoreDefault) {
            return super.resolveInitialChannelIndex(channels, newsChannelId, needRestoreDefault)
        }
        return index
    }

    override fun addPageChangeListener() {
        super.addPageChangeListener()
        // With horizontal swiping off, pages change only through setCurrentItem, which switches
        // without animation.
        viewPager.setCanScrollHorizontal(false)
    }

    override fun onChannelPageSelected(position: Int, model: IChannelModel?) {
        model?.getChannelKey()?.let {
            // Remembers the selected sub-channel key under this page's own channel key, for
            // resolveInitialChannelIndex to read back.
            ChannelNameCache.channelNameMap[resolveChannelKey()] = it
        }
    }

    override fun bindHeaderScrollListener() {
        (activity as? StatusBarStyle)?.setLightMode(true)
    }

    override fun setCurrentItem(target: Int) {
        viewPager.setCurrentItem(target, false)
    }

    override fun setOnListScrollListener(listener: IListScrollListener?) {
        listScrollListener = listener
        dispatchScrollListener()
    }

    private fun dispatchScrollListener() {
        // 交由页面管理 Listener
        val pagerFragment = pagerAdapter.getCurrentFragment() as? ListScrollListenerHost
        pagerFragment?.setOnListScrollListener(listScrollListener)
    }

    private fun syncVideoLogic(pageView: Any?) {
        // Nothing is switched without a global player, or when the target is not a list fragment,
        // has no video logic, or has logic in a terminal state.
        val player = videoPlayerView ?: return
        val dstFragment = pageView as? BaseListFragment
        val dstVideoLogic = dstFragment?.getVideoLogicOf()
        if (null == dstVideoLogic || isTerminalState(dstVideoLogic.videoPageLogic)) {
            return
        }

        VideoPlaySwitcher.switchPlayLogic(player.videoPageLogic, dstVideoLogic)
    }

    open fun createChannelBarController(): VerticalChannelBarController {
        return VerticalChannelBarController(this, presenter!!)
    }

    private fun resolveChannelKey(): String {
        return getChannelModel()?.getChannelKey().orEmpty()
    }

    fun selectChannel(channelKey: String) {
        // Missing adapter data gives -1, the same as an unknown key, and then nothing changes;
        // otherwise the index is stored, the bar is refreshed and the pager jumps there.
        val targetIndex = mAdapter.data?.indexOfFirst {
            it.getChannelKey() == channelKey
        } ?: -1
        if (targetIndex == -1) return
        mCurrentPageIndex = targetIndex
        refreshChannelBar()
        setCurrentItem(mCurrentPageIndex)
    }

    open fun createChannelPageDataHolder(intent: Intent): DetailPageDataHolder {
        return ChannelPageDataHolder()
    }
}
