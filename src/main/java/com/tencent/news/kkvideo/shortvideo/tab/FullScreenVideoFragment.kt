/*
 * Builds a full-screen vertical video tab page. onInitView creates the tab view, then
 * onPageCreateView builds a presenter around it and registers lifecycle and behavior handlers on
 * that presenter. Most host queries are passed on to the tab view, the presenter,
 * ShortVideoViewUtils or lookups in the root view. The presenter is a lateinit field guarded by
 * presenterReady, so a VideoStateListener set early is held back until setupPresenter runs. Show
 * and hide register and unregister CpVipHoverTitle callbacks that re-show or hide the hover title
 * for the last bound item.
 */
package com.tencent.news.kkvideo.shortvideo.tab

import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import com.tencent.news.autoreport.reportExposureFull
import com.tencent.news.biz.shortvideo.ShortVideoLayouts
import com.tencent.news.channel.model.ChannelInfo
import com.tencent.news.cp.CpVipHoverTitle
import com.tencent.news.extension.isTrue
import com.tencent.news.global.tools.ObjectCache
import com.tencent.news.kkvideo.shortvideo.ShortVideoViewUtils
import com.tencent.news.kkvideo.shortvideo.VerticalVideoPageScene
import com.tencent.news.kkvideo.shortvideo.isNavLianboEnabled
import com.tencent.news.kkvideo.shortvideo.VerticalVideoState
import com.tencent.news.kkvideo.shortvideo.VideoDataProvider
import com.tencent.news.kkvideo.shortvideo.VideoPageHost
import com.tencent.news.kkvideo.shortvideo.api.CpVipBehavior
import com.tencent.news.kkvideo.shortvideo.contract.VideoPageHost as VerticalPageOperatorHandler
import com.tencent.news.kkvideo.shortvideo.metrics.VerticalVideoStartStep
import com.tencent.news.kkvideo.shortvideo.metrics.VideoStartMetrics
import com.tencent.news.kkvideo.shortvideo.metrics.VideoStartMetricsSink
import com.tencent.news.kkvideo.shortvideo.metrics.reportStep
import com.tencent.news.kkvideo.shortvideo.widget.ImageWidget
import com.tencent.news.kkvideo.shortvideo.widget.RefreshWidget
import com.tencent.news.kkvideo.shortvideo.widget.SeekableWidget
import com.tencent.news.kkvideo.shortvideov2.api.ShortVideoApi
import com.tencent.news.kkvideo.shortvideov2.scene.SceneOrientationListener
import com.tencent.news.kkvideo.videotab.VideoTabCell
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.live.controller.FullScreenVideoTabPresenter
import com.tencent.news.live.controller.LiveVideoDataLoader
import com.tencent.news.live.controller.MakeSurePageIn
import com.tencent.news.live.ui.fragment.VideoTabBaseFragment
import com.tencent.news.mainpage.tab.video.VideoListenerHost
import com.tencent.news.mainpage.tab.video.VideoStateListener
import com.tencent.news.model.pojo.Item
import com.tencent.news.oauth.rx.event.LoginEvent
import com.tencent.news.pay.event.PaySubDataEvent
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResIds
import com.tencent.news.shortvideo.behavior.BehaviorHandler
import com.tencent.news.startup.Tab2ReportProvider
import com.tencent.news.submenu.FlagProvider
import com.tencent.news.ui.mainchannel.VideoPlayerContainerFinder
import com.tencent.news.ui.module.core.bindDynamicParamProvider
import com.tencent.news.usergrowth.api.model.GrowthVideoInfo
import com.tencent.news.utils.remotevalue.ClientExpHelper
import com.tencent.news.video.TNVideoView
import com.tencent.news.widget.verticalviewpager.VerticalViewPager

class FullScreenVideoFragment : VideoTabBaseFragment(), VideoPageHost, FlagProvider, VideoListenerHost {

    private var channelInfo: ChannelInfo? = null
    private lateinit var tabView: ShortVideoTabUi
    private lateinit var presenter: ShortVideoPage<*>
    /**
     * Set right after presenter is assigned. registerVideoTabBehavior checks it so that a listener
     * arriving before setupPresenter never reads the uninitialized lateinit presenter, which would
     * throw.
     */
    private var presenterReady = false
    private var tabBehavior: VideoStateListener? = null
    /**
     * The session starts when the fragment object is constructed, so measured steps count from
     * that moment. onHide ends it with finish(false), and the presenter gets the same sink through
     * registerBehavior.
     */
    private val metricsSession: VideoStartMetricsSink = VideoStartMetrics().apply { markStarted() }
    /**
     * Built once on first use and shared by onShow, onStart and pageContext, so they all update
     * and read one state object.
     */
    private val pageContextLazy = lazy { VerticalVideoState(VerticalVideoPageScene.TAB2) }

    init {
        // Closes the default ShortVideoApi implementation when the fragment is constructed; the ?.
        // skips the call when Services returns null.
        Services.get(ShortVideoApi::class.java, "_default_impl_", null)?.close()
    }

    /**
     * The first access must come after mRoot is inflated; after that the pager reference is cached
     * for the fragment's lifetime.
     */
    private val viewPagerLazy = lazy { rootViewOf(this).findViewById<VerticalViewPager>(ResIds.verticalViewPager) }
    /**
     * The item from the latest onPageBindData. The pay and write-back callbacks re-show the hover
     * title for it and pass null if nothing was bound yet.
     */
    private var pageItem: Item? = null
    private val lifecycleHelper = Tab2ReportProvider(this)

    override fun enableTopLayoutLimit(): Boolean = false

    override fun enableBottomLayoutLimit(): Boolean = false

    /**
     * Unlike the pager, these view lookups run findViewById on every call.
     */
    override fun getPlayNextNavStub(): ViewStub = rootViewOf(this).findViewById(ResIds.playNextNavStub)

    override fun getExtraData(key: String): Any? = ShortVideoViewUtils.getExtraData(this, key)
    override fun getBottomView(): TextView = rootViewOf(this).findViewById(ResIds.bottomView)
    override fun bottomBarContainer(): ViewStub? = rootViewOf(this).findViewById(ResIds.bottomBarContainer)
    override fun getTitleTextView(): TextView? = ShortVideoViewUtils.getTitleTextView(this)
    override fun getBottomHeight(): Int = ShortVideoViewUtils.getBottomHeight(this)
    override fun getGrowthVideoInfo(): GrowthVideoInfo? = null

    override fun getChannelInfo(): ChannelInfo? = channelInfo

    override fun getLayoutResID(): Int = ShortVideoLayouts.fullScreenVideoLayout

    override fun onParseIntentData(intent: Intent?) {
        // The cast yields null when the channel model is not a ChannelInfo, and the extension is
        // then called on a null receiver.
        channelInfo = getChannelModel() as? ChannelInfo
        channelInfo.bindDynamicParamProvider(lifecycleHelper)
    }

    override fun getHostContext(): Context = mContext

    override fun getChlid(): String {
        // Returns an empty string when there is no channel model.
        return mChannelModel?.newsChannel ?: ""
    }

    /**
     * Valid only after setupPresenter; an earlier call throws because presenter is lateinit.
     */
    override fun getDataProvider(): VideoDataProvider = presenter.getDataProvider()

    override fun isOuterVideoPlaying(): Boolean = ShortVideoViewUtils.isOuterVideoPlaying(this)

    override fun getFullScreenVideoView(): TNVideoView? {
        val videoPage = VideoPlayerContainerFinder.getVideoPlayerContainer(context)
        return videoPage?.fullScreenVideoView
    }

    override fun quit() = ShortVideoViewUtils.quit(this)

    override fun pageSceneObservable(): SceneOrientationListener = tabView.pageSceneObservable()

    override fun landscapeVipProvider(): CpVipBehavior? = tabView.landscapeVipProvider()

    override fun onLongPress() = tabView.onLongPress()

    override fun onLongPressEnd() = tabView.onLongPressEnd()

    override fun isResumeLast(): Boolean = ShortVideoViewUtils.isPageShowing(this)

    override fun isSelected(): Boolean = presenter.isSelected()

    override fun getHeaderView(): RefreshWidget? = tabView.getHeaderView()

    override fun getSettingButton(): View? = tabView.getSettingButton()

    override fun getNavBackView(): SeekableWidget? = tabView.getNavBackView()

    override fun getPlayNextView(): ImageWidget? {
        // The play-next view is exposed only when the feature check passes and the channel id is
        // "news_care_bottom"; otherwise callers get null.
        if (isNavLianboEnabled() && "news_care_bottom" == chlid) {
            return tabView.getPlayNextView()
        }
        return null
    }

    override fun getSearchButton(): View? {
        // Same gating as getPlayNextView, but with the care-video search experiment flag.
        if (ClientExpHelper.isTab2CareVideoSearchButtonEnabled() && "news_care_bottom" == chlid) {
            return tabView.getSearchButton()
        }
        return null
    }

    override fun onInitView() {
        super.onInitView()
        // Must run before onPageCreateView, because setupPresenter hands tabView to the
        // presenter's constructor.
        createTabView()
    }

    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean) {
        super.onMultiWindowModeChanged(isInMultiWindowMode)
        presenter.onMultiWindowModeChanged(isInMultiWindowMode)
    }

    override fun onPageCreateView() {
        // The presenter has to exist before it is registered for page lifecycle and before the
        // base class runs its create-view work.
        setupPresenter()
        registerPageLifecycleBehavior(presenter)
        super.onPageCreateView()
        reportStep(VerticalVideoStartStep.CREATE_VIEW, metricsSession)
        presenter.registerBehavior(BehaviorHandler::class.java, MakeSurePageIn(rootViewOf(this)))
    }

    override fun onPageDestroyView() {
        super.onPageDestroyView()
        // Unregisters only after the base teardown, mirroring the registration order in
        // onPageCreateView.
        unRegisterPageLifecycleBehavior(presenter)
    }

    override fun onShow() {
        super.onShow()
        setNavigationBarDarkMode(true)
        setStatusBarLightMode(false)
        // The state is reset only when the channel is "news_care_bottom" and the ObjectCache entry
        // under that key is a String.
        if (isCareBottomEnabled()) {
            presenter.resetState()
        }
        lifecycleHelper.initFromBundle()
        // The source tag is refreshed from the bundle on every show; onStart does the same, so the
        // tag is updated on either entry path.
        resolvePageContext().sourceTag = lifecycleHelper.getTab2From()

        // Registered on each show and removed in onHide, so the callbacks are live only while the
        // page is visible.
        CpVipHoverTitle.register(
            paySubAction = { onPayEvent(it) },
            colReadAction = { onListWriteBack(it) },
            loginAction = { onAccountEvent(it) }
        )
    }

    override fun onStart() {
        super.onStart()
        lifecycleHelper.initFromBundle()
        resolvePageContext().sourceTag = lifecycleHelper.getTab2From()
    }

    override fun getViewPager(): VerticalViewPager = resolveViewPager()

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        // Stop is forwarded to the presenter after the base class handles it.
        presenter.onStop()
    }

    override fun onHide() {
        super.onHide()
        metricsSession.finish(false)
        CpVipHoverTitle.hideTitle()
        CpVipHoverTitle.unRegister()
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // The presenter gets the key event first; if it consumes it, the base fragment's handling
        // is skipped.
        if (presenter.dispatchKeyEvent(event)) {
            return true
        }

        return super.dispatchKeyEvent(event)
    }

    override fun getVerticalPageOperatorHandler(): VerticalPageOperatorHandler? = presenter.getOperatorHandler()

    override fun pageContext(): VerticalVideoState = resolvePageContext()

    override fun getCpVipHorizontal(): VideoTabCell? {
        val videoPage = VideoPlayerContainerFinder.getVideoPlayerContainer(context)
        // When the error view is also a View, it is reported for full exposure under
        // "em_cp_pay_panel". The cell is returned either way, or null if no container or error
        // view is found.
        return videoPage?.cpVipErrorView?.also { view ->
            (view as? View)?.reportExposureFull("em_cp_pay_panel", false, true, null)
        }
    }

    override fun onPageBindData(item: Item?) {
        // The item is stored so that later pay or write-back events can retry the title for the
        // same item.
        pageItem = item
        CpVipHoverTitle.tryShowTitle(item)
    }

    private fun setupPresenter() {
        var dataLoader = LiveVideoDataLoader()
        val channelId = channelInfo?.channelID
        // A null channelInfo compares unequal to 57, so the loader is suspended only for show type
        // 57 on a channel other than "news_care_bottom". For example, show type 57 with id
        // "news_video_child_xiaoshipin" is suspended and also gets that id as its cache key.
        if (57 == channelInfo?.channelShowType
            && "news_care_bottom" != channelId) {
            dataLoader.setSuspended(true)
        }
        if ("news_video_child_xiaoshipin" == channelId) {
            dataLoader.cacheKey = channelId
        }

        // Builder chain: channel, loader and the root main fragment's observer, which may be null,
        // are set before the metrics sink is registered as a behavior.
        val presenterV2 = FullScreenVideoTabPresenter(this, this, tabView)
            .setChannelInfo(channelInfo)
            .setDataLoader(dataLoader)
            .setTabModel(rootMainFragment?.observer)
            .apply {
                registerBehavior(
                    VideoStartMetricsSink::class.java, this@FullScreenVideoFragment.metricsSession
                )
            }

        // The presenter is assigned before the ready flag is raised, and the pending tab listener
        // is registered only then, so a listener given earlier through setListener is not lost.
        this.presenter = presenterV2
        presenterReady = true
        registerVideoTabBehavior()
    }

    private fun createTabView() {
        // The top and bottom layout limits from the base fragment are passed in, and the view
        // inflates into mRoot.
        tabView = FullScreenVideoTabView(mContext, lifecycle, mTopLayoutLimit, mBottomLayoutLimit).apply {
            init(rootViewOf(this@FullScreenVideoFragment))
        }
    }

    private fun resolvePageContext(): VerticalVideoState = pageContextLazy.value

    private fun resolveViewPager(): VerticalViewPager = viewPagerLazy.value

    private fun isCareBottomEnabled(): Boolean {
        // This checks the channel property, not chlid, and also needs a String cached under the
        // same key.
        return "news_care_bottom" == channel &&
                ObjectCache.cache["news_care_bottom"] is String
    }

    private fun onPayEvent(event: PaySubDataEvent) {
        CpVipHoverTitle.tryShowTitle(pageItem)
    }

    private fun onAccountEvent(e: LoginEvent) {
        // Only login event type 4 hides the title; every other type is ignored.
        if (e.eventType != 4) {
            return
        }
        CpVipHoverTitle.hideTitle()
    }

    private fun onListWriteBack(event: ListWriteBackEvent) {
        // Only write-back code 67 triggers a retry of the title; other codes are ignored.
        if (event.code != 67) {
            return
        }
        CpVipHoverTitle.tryShowTitle(pageItem)
    }

    override fun setListener(listener: VideoStateListener?) {
        // The listener is stored so that setupPresenter can register it later if the presenter is
        // not ready yet.
        this.tabBehavior = listener
        registerVideoTabBehavior()
    }

    private fun registerVideoTabBehavior() {
        // Nothing is registered while the listener is null or the presenter flag is still false.
        val behavior = tabBehavior ?: return
        if (presenterReady.isTrue()) {
            presenter.registerBehavior(
                VideoStateListener::class.java, behavior
            )
        }
    }

    companion object {
        /**
         * All root-view lookups in the class go through this helper, which returns the base
         * fragment's mRoot.
         */
        private fun rootViewOf(fragment: FullScreenVideoFragment): View = fragment.mRoot
    }
}
