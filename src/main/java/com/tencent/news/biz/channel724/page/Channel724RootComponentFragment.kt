/*
 * Hosts the 7×24 channel page on the global component page base and ties a pull-to-refresh view, a
 * collapsing header and video playback into that page's lifecycle. onInitView finds the refresh
 * view and header layout and builds a nested scroll target that forwards to componentContainer,
 * while bindScrollRegistry lazily creates the header animator that onStatusBarScroll later drives.
 * The lazily built refresh controller reads pullRefreshView through a lambda, so it sees whatever
 * onInitView assigned. Show and hide notify the navigation and pendant services, toggle the
 * current child fragment, and hand the child's video logic to the page player.
 */
package com.tencent.news.biz.channel724.page

import android.content.Intent
import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import com.tencent.news.arch.page.DetailPageDataHolder
import com.tencent.news.arch.page.GlobalPageComponentFragment
import com.tencent.news.arch.page.PageCountProvider
import com.tencent.news.autoreport.api.PageType
import com.tencent.news.autoreport.api.ReportPageHost
import com.tencent.news.biz.channel724.controller.Channel724PullRefreshController
import com.tencent.news.biz.channel724.loader.Channel724PageDataHolder
import com.tencent.news.biz_724.Biz724IdRes
import com.tencent.news.biz_724.Cell724Ids
import com.tencent.news.extension.findChildView
import com.tencent.news.kkvideo.HasVideoLogic
import com.tencent.news.kkvideo.playlogic.VideoPlaySwitcher
import com.tencent.news.list.framework.hideFragmentIfShowing
import com.tencent.news.list.framework.showFragmentIfHidden
import com.tencent.news.list.framework.ChannelPageCallbacks
import com.tencent.news.news.list.NewsListLayouts
import com.tencent.news.news.list.api.ListRefreshRequest
import com.tencent.news.qndetail.scroll.ScrollConsumerList
import com.tencent.news.qndetail.scroll.ScrollListener
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResIds
import com.tencent.news.rx.RxBus
import com.tencent.news.search.api.SearchGuideController
import com.tencent.news.submenu.navigation.NavigationApi
import com.tencent.news.ui.page.component.ReportPageTypeProvider
import com.tencent.news.ui.view.StateHolder
import com.tencent.news.ui.view.refresh.PullRefreshController
import com.tencent.news.ui.view.refresh.createPageListener
import com.tencent.news.usergrowth.api.interfaces.ListPendantController
import com.tencent.news.usergrowth.api.interfaces.PendantSourcePageType
import com.tencent.news.utils.sp.SpUtils
import com.tencent.news.video.playlogic.isTerminalState
import com.tencent.news.video.playlogic.VideoPlayLogic
import java.util.ArrayList

/**
 * 7×24 频道 组件化改造版本入口 Fragment。
 */
class Channel724RootComponentFragment : GlobalPageComponentFragment(), ReportPageHost, HasVideoLogic {

    /**
     * Assigned in initPullRefreshWidget and stays null if the layout has no refresh view; the
     * calls on it are null-safe and skip in that case.
     */
    private var pullRefreshView: PullRefreshController? = null
    private var headerLayout: FrameLayout? = null
    /**
     * Null until bindScrollRegistry first runs, so the header calls in onInitView and
     * onStatusBarScroll do nothing before then.
     */
    private var headerAnimator: Channel724HeaderAnimator? = null

    /** 外层容器的嵌套滚动目标，委派给 [componentContainer] 处理滚动逻辑 */
    private var nestedScrollListener: ScrollListener? = null
    
    /** 下拉刷新控制器 */
    private val pullRefreshController by lazy {
        // Each dependency is passed as a lambda, so the controller reads the context, container
        // and refresh view when it uses them rather than when it is built; both trailing callbacks
        // just hide the loading state.
        Channel724PullRefreshController(
            { context },
            dataHolder,
            { componentContainer },
            { pullRefreshView },
            { hideLoading() },
            { hideLoading() }
        )
    }

    /** 首次进入 7x24 的频率控制 */
    private val firstInto7x24Limit by lazy { SpUtils.DeviceFrequency(1) }

    /** 获取布局资源 ID（委托给 [Cell724Ids.rootFragmentLayout]） */
    override fun getLayoutResID(): Int = Cell724Ids.rootFragmentLayout

    /** 添加下拉刷新控制器为生命周期观察者 */
    override fun getLifecycleObservers(): List<Any> {
        // Copies the parent's list before appending, so the list the parent returns is left
        // unchanged; reading the property here also builds the lazy controller.
        return ArrayList<Any>(super.getLifecycleObservers()).apply { add(pullRefreshController) }
    }

    /** 返回导航页面类型 */
    override val navPageType: PageType
        get() = PageType.NORMAL_CHANNEL

    /** 返回外层容器的嵌套滚动目标 */
    override fun getNestedScrollTarget(): ScrollListener? = nestedScrollListener

    override fun getTopHeight(): Int {
        // Adds the page count, or 0 when pageOperatorHandler is not a PageCountProvider, to
        // StateHolder.state; for example, 3 pages and a state of 2 give 5.
        return ((pageOperatorHandler as? PageCountProvider)?.getPageCount() ?: 0) + StateHolder.state
    }

    override fun getVideoLogic(): VideoPlayLogic? {
        // Null when the current sub view does not implement HasVideoLogic.
        return (currentContentSubView as? HasVideoLogic)?.getVideoLogic()
    }

    /** Fragment 隐藏时，通知导航系统并清理 Pendant 展示 */
    override fun onHide() {
        Services.callMayNull(NavigationApi::class.java) { it.selectChannel(channelId) }

        // Re-attaches the pendant controller to this fragment and reports channelKey as the
        // changed tab before the base hide runs.
        Services.call(ListPendantController::class.java).apply {
            onListAttached(this@Channel724RootComponentFragment)
            onTabChanged(channelKey)
        }
        super.onHide()
        // Hides the current child fragment after the base hide, but only if it is showing.
        mAdapter.getCurrentFragment()?.let { hideFragmentIfShowing(it) }
    }

    /** 初始化顶部信息条、下拉刷新、嵌套滚动目标等 */
    override fun onInitView() {
        super.onInitView()
        initPullRefreshWidget()
        headerLayout = mRoot.findViewById(Biz724IdRes.headerLayout)
        // If bindScrollRegistry ran first, the animator was built with a null layout, so this
        // hands it the layout that was just found.
        headerAnimator?.setHeaderLayout(headerLayout)
        nestedScrollListener = createNestedScrollTarget()
    }

    /** 分发按键事件给 Header 的 PageContainer 处理 */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The header's page container gets the key first; only an explicit true consumes it, and a
        // null container or false falls through to the base handling.
        val pageContainer = getHeaderView()
        return if (pageContainer?.pageOnKeyDown(keyCode, event) == true) {
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    /** 分发按键释放事件给 Header 的 PageContainer 处理 */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        // Same first-chance rule as onKeyDown, applied to key release.
        val pageContainer = getHeaderView()
        return if (pageContainer?.pageOnKeyUp(keyCode, event) == true) {
            true
        } else {
            super.onKeyUp(keyCode, event)
        }
    }

    /** 在 show 之前分发，通知 Pendant 和引导系统 */
    override fun onPreDistributeOnShow() {
        super.onPreDistributeOnShow()

        Services.call(ListPendantController::class.java).maybeShowPendant(
            this,
            PendantSourcePageType.CHANNEL_PAGE,
            channelKey
        )

        // The guide is skipped if the service is absent; its visibility follows
        // isShowFromSearchPanelClosed.
        Services.get(SearchGuideController::class.java)?.setGuideVisible(isShowFromSearchPanelClosed)
    }

    /** Fragment 可见时，通知导航、记录首次进入、同步视频播放 */
    override fun onShow() {
        super.onShow()
        Services.callMayNull(NavigationApi::class.java) { it.notifyChannelChanged(channelId) }
        firstInto7x24Limit.record("first_into_7x24")
        // onShow runs the pendant and guide step itself, after the base show and the first-entry
        // record.
        onPreDistributeOnShow()

        mAdapter.getCurrentFragment()?.let { showFragmentIfHidden(it) }

        // Repeats the video handover on every show, because bindGlobalVideoPlayer only syncs while
        // the page is showing.
        syncVideoLogic(getPagerAdapter().getCurrentFragment())

        // Runs a refresh that was deferred while the page was hidden, once the page is visible
        // again.
        pullRefreshController.refreshIfPending()
    }

    override fun setPageInfo() {
        ReportPageTypeProvider(this).setPageInfo()
    }

    /** 注册页面回调，传递视频播放实例 */
    override fun createAdapter() {
        super.createAdapter()
        // Reports mCurrentPageIndex as the current item; onPageSelected is left empty.
        getPagerAdapter().setViewPager(object : ChannelPageCallbacks {
            override fun bindGlobalVideoPlayer(other: Any?) {
                if (isShowing()) {
                    syncVideoLogic(other)
                }
            }

            override fun getCurrentItem(): Int = mCurrentPageIndex

            override fun onPageSelected(other: Any?, position: Int) {
            }
        })
    }

    /** 内容区域使用的资源 ID */
    fun getContentViewId(): Int {
        return NewsListLayouts.LAYOUT_10
    }

    /** 将滚动进度同步给顶部信息条动画 */
    override fun onStatusBarScroll(scrollY: Int, maxScrollY: Int, percent: Float) {
        super.onStatusBarScroll(scrollY, maxScrollY, percent)
        // Passes the same scroll values on to the header animator after the base handling.
        headerAnimator?.updateHeaderVisibility(scrollY, maxScrollY, percent)

    }

    /**
     * 在嵌套滚动链中注册 7×24 专属的消费者。
     *
     * 当前注册了 [Channel724HeaderAnimator]。
     */
    override fun bindScrollRegistry(list: ScrollConsumerList?) {
        // Creates the animator only once and reuses it, so repeated registry binding adds the same
        // instance. With a null list it is still created but not registered.
        if (headerAnimator == null) {
            headerAnimator = Channel724HeaderAnimator(headerLayout)
        }
        list?.add(headerAnimator)
    }

    /**
     * 将子页面的视频播放控制器切换到页面的视频播放逻辑上。
     * 子页面的播放逻辑已处于终止状态时不做切换。
     */
    fun syncVideoLogic(other: Any?) {
        // Returns without switching if there is no page player, if the child has no video logic,
        // or if the child's logic is in a terminal state.
        val guestUseCase = videoPlayerView ?: return
        val holderVideoLogic = (other as? HasVideoLogic)?.getVideoLogic() ?: return

        if (isTerminalState(holderVideoLogic.videoPageLogic)) {
            return
        }

        // Moves playback from the page player's logic to the child's logic.
        VideoPlaySwitcher.switchPlayLogic(guestUseCase.getVideoPageLogic(), holderVideoLogic)
    }

    /**
     * Fixed answers: false for the title bar and bottom tab, true for interceptPullRefresh.
     */
    fun shouldShowTitleBar(): Boolean = false

    fun shouldShowBottomTab(): Boolean = false

    fun interceptPullRefresh(): Boolean = true

    /**
     * 创建嵌套滚动目标，将滚动事件委派给 [componentContainer]。
     */
    private fun createNestedScrollTarget(): ScrollListener {
        return object : ScrollListener {
            override fun onInterceptScrollEdge(yScroll: Float): Boolean {
                // Negates and truncates the offset, so yScroll 5.7 checks canScrollVertically(-5),
                // which is the upward direction; the edge is intercepted when the container cannot
                // scroll that way.
                return !componentContainer.canScrollVertically(-yScroll.toInt())
            }

            override fun onScrollStateChanged(
                view: ViewGroup,
                state: Int
            ) {
                componentContainer.onScrollStateChanged(view, state)
            }

            override fun onScrolled(
                view: ViewGroup,
                scrollValues: IntArray
            ) {
                componentContainer.onScrolled(view, scrollValues)
            }
        }
    }

    /** 初始化下拉刷新控件并注册生命周期监听 */
    private fun initPullRefreshWidget() {
        // The cast allows null, so a missing view leaves pullRefreshView null.
        pullRefreshView = findChildView(ResIds.pullRefreshView, mRoot) as PullRefreshController?
        pullRefreshView?.registerRefreshListener {
            // Publishes a refresh request keyed by the current child's channel key; nothing is
            // sent when there is no child or its key is null.
            mAdapter.getCurrentFragment()?.channelKey?.let { key -> RxBus.getDefault().publish(ListRefreshRequest(key, "", 1)) }
        }
        // The page lifecycle listener is registered only when the refresh view exists.
        pullRefreshView?.let { registerPageLifecycleBehavior(createPageListener(it)) }
    }

    /** 创建 7×24 专用的 [DetailPageDataHolder] */
    override fun onCreatePageDataHolder(intent: Intent): DetailPageDataHolder {
        // Returns a new 7×24 holder on each call; the intent is not read.
        return Channel724PageDataHolder()
    }
}
