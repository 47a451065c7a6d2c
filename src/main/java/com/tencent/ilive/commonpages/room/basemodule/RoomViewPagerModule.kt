/*
 * Manages the live room's tabbed view pager and the multi-stream switching exposed to other parts
 * of the room. Layout updates and top padding both build the pager component lazily from a view
 * stub and wire its callbacks to the event bus, the player service and a bulletin tooltip
 * controller. On each layout pass, room data decides whether the module tears itself down or
 * selects a starting tab and binds data. Room messages received between onCreate and onDestroy
 * adjust the scroll offset and empty state from the current player params. Stream switching,
 * stream checks and listener registration go through the player service's overlay.
 */
package com.tencent.ilive.commonpages.room.basemodule

import android.content.Context
import android.view.ViewStub
import androidx.fragment.app.Fragment
import com.tencent.falco.base.libapi.hostproxy.ProxyHost
import com.tencent.ilive.base.event.EventMessage2
import com.tencent.ilive.base.model.ModelUtils
import com.tencent.ilive.base.model.NewsRoomInfoHelper
import com.tencent.ilive.live_base.LiveBaseIds
import com.tencent.ilive.pages.room.events.AnchorHallMsgUpdateEvent
import com.tencent.ilive.pages.room.events.AnchorScrollToTopEvent
import com.tencent.ilive.pages.room.events.MultiStreamStateEvent
import com.tencent.ilive.pages.room.events.SwitchMoreLivePanelEvent
import com.tencent.ilive.roomviewpagercomponent_interface.MultiPlayProvider
import com.tencent.ilive.roomviewpagercomponent_interface.RoomViewPagerView
import com.tencent.ilive.roomviewpagercomponent_interface.TabKeys
import com.tencent.ilivesdk.avplayerservice_interface.PlayerParams
import com.tencent.ilivesdk.newsavplayerbuilderservice_interface.PlayRequest
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.utilshelper.SubscriptionHelper

class RoomViewPagerModule : BaseLayoutModule(), MultiPlayProvider {

    /**
     * Holds the EventMessage2 subscription made in onCreate so onDestroy can clear it.
     */
    private val subscriptionHelper: SubscriptionHelper by lazy { SubscriptionHelper() }

    /**
     * Receives anchor hall updates, channel selections and click actions, and is cleared whenever
     * new player params arrive.
     */
    private val eventHelper = BulletinTooltipController()

    /**
     * Stays null until initViewPager runs, so every use goes through a safe call and does nothing
     * before the component exists.
     */
    private var component: RoomViewPagerView? = null
    private var initialized = false

    override fun disableMultiPlay(): Boolean {
        // Without room info, multi-play counts as enabled.
        return guestUseCase?.newsRoomInfo?.let {
            NewsRoomInfoHelper.isMultiScreenDisabled(it)
        } ?: false
    }

    override fun onCreate(savedInstanceData: Context?) {
        super.onCreate(savedInstanceData)
        // Each message first sets the scroll offset and then may switch to the empty state, so the
        // empty state is applied after the offset.
        subscriptionHelper.subscribe(EventMessage2::class.java) {
            updatePlayState(it)
            refreshMultiPlayState()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        subscriptionHelper.clearSubscription()
    }

    override fun getCurrentStreamId(): String {
        // Returns an empty string when there is no player or it has no params.
        return playerService?.params?.streamId ?: ""
    }

    override fun onUpdateLayout(landScape: Boolean) {
        super.onUpdateLayout(landScape)

        // True when room info is missing or the helper says the view pager should be disabled; the
        // module then hides and calls its own onDestroy, which also drops the message
        // subscription.
        if (isRoomAvailable) {
            // 不满足展示条件时，关闭并销毁模块
            component?.showMultiPlayTip()
            setModuleVisible(false)
            onDestroy()
        } else {
            // initViewPager is idempotent through the initialized flag, so calling it here and from
            // setTopPadding in either order builds the component only once.
            initViewPager()
            if (initialized) {
                // 从浮窗打开时，按直播间数据选择Tab
                if (isOpenedFromFloatWindow) {
                    val roomInfo = guestUseCase?.newsRoomInfo
                    if (NewsRoomInfoHelper.hasPlaybackAndCollectionTab(roomInfo)) {
                        component?.setCurrentPage(roomInfo?.let { NewsRoomInfoHelper.getDefaultTabIndex(it) } ?: 0)
                    } else if (NewsRoomInfoHelper.hasCollectionTab(roomInfo)) {
                        component?.setCurrentPage(roomInfo?.let { NewsRoomInfoHelper.getCollectionTabIndex(it) } ?: 0)
                    } else {
                        component?.setCurrentPage(roomInfo?.let { NewsRoomInfoHelper.getPlaybackDetailTabIndex(it) } ?: 0)
                    }
                } else {
                    var curIndex = defaultTabIndex
                    component?.let {
                        // An intent tab matched at index 0 cannot be told apart from no match, so
                        // both fall back to the room's own default tab index.
                        if (curIndex <= 0) {
                            curIndex = guestUseCase?.newsRoomInfo?.let { newsRoomInfo ->
                                NewsRoomInfoHelper.getDefaultTabIndex(newsRoomInfo)
                            } ?: 0
                        }
                        it.setCurrentPage(curIndex)
                    }
                }
                // Binding passes the intent's vid extra and this module as the multi-play
                // provider.
                component?.bindRoomData(guestUseCase?.newsRoomInfo, pageHost?.intent?.getStringExtra("vid"), this)
                // 图文直播默认要显示newstip
                guestUseCase?.newsRoomInfo?.let {
                    if (NewsRoomInfoHelper.isPicTextLive(it)) SchedulerDispatch.postNow {
                        installToolTips()
                    }
                }
            }
        }
    }

    fun refreshPlayState() {
        // Resets the offset to 8 and hides the multi-play tip before the possible playback
        // restart.
        component?.setScrollOffset(8)
        component?.hideMultiPlayTip()
        // 图文直播需要播放
        guestUseCase.newsRoomInfo?.let {
            if (NewsRoomInfoHelper.isPicTextLive(it)) {
                // Playback is restarted only for pic-text rooms that are not already playing and
                // whose player already has params.
                if (playerService?.isPlaying == true) return@let
                if (playerService?.params == null) return@let
                else startPlay()
            }
        }
    }

    override fun setTopPadding(top: Int, port: Int, land: Int) {
        super.setTopPadding(top, port, land)
        initViewPager()
        updateScrollProgress(land, port)
    }

    override fun onSetParams(playerParams: PlayerParams?) {
        super.onSetParams(playerParams)
        eventHelper.clear()
    }

    /**
     * 开始播放
     */
    fun startPlay() {
        playerService?.let { playerService ->
            // play之前先 stop
            playerService.stopPlay()
            // 优先使用父播放器的参数
            var playParams = playerService.parentPlayer
            // Only when no parent player exists is a request assembled from room data, with both
            // vid and streamId set to the first stream id.
            if (playParams == null) {
                // 没有父播放器参数时，按直播间数据组装
                playParams = PlayRequest().apply {
                    vid = NewsRoomInfoHelper.getFirstStreamId(guestUseCase.newsRoomInfo)
                    streamId = NewsRoomInfoHelper.getFirstStreamId(guestUseCase.newsRoomInfo)
                    pid = NewsRoomInfoHelper.getProgramId(guestUseCase.newsRoomInfo)
                    cover = NewsRoomInfoHelper.getIcon16x9(guestUseCase.newsRoomInfo)
                    videoType = 0
                }
            }
            // room info绑定
            guestUseCase.newsRoomInfo?.let { playerService.setRoomInfo(it) }
            // Room info is set before params and authorized start, so the player has the room
            // context when playback begins.
            playerService.setParams(playParams)
            playerService.startAuthPlay()
        }
    }

    private val isOpenedFromFloatWindow: Boolean
        get() {
            // All three conditions must hold; a missing intent, room info or params makes the
            // result false.
            return (pageHost?.intent?.getBooleanExtra("open_from_float_window", false) ?: false)
                    && (guestUseCase?.newsRoomInfo?.let {
                NewsRoomInfoHelper.isPreLive(it)
            } ?: false)
                    && (playerService?.params?.let {
                ModelUtils.isTypeOne(it)
            } ?: false)
        }

    private val defaultTabIndex: Int
        get() {
            var defaultTabIndex = 0
            val customTabName = pageHost?.intent?.getStringExtra("default_tab")
            // Example: tabs with codes [a, b, c] and default_tab "b" gives 1; "x" yields -1 from
            // indexOfFirst and is clamped to 0.
            if (customTabName != null) {
                guestUseCase?.newsRoomInfo?.let {
                    NewsRoomInfoHelper.getTabs(it)?.let {
                        defaultTabIndex = it.indexOfFirst { customTabName == it.tab_code }
                        if (defaultTabIndex < 0) {
                            defaultTabIndex = 0
                        }
                    }
                }
            }
            return defaultTabIndex
        }

    private val isRoomAvailable: Boolean
        get() {
            return guestUseCase?.newsRoomInfo?.let {
                !NewsRoomInfoHelper.shouldDisableViewPager(it)
            } != true
        }

    private fun initViewPager() {
        // The flag is set before the component is built, so a re-entrant call during setup cannot
        // build a second one.
        if (initialized) return
        initialized = true
        initComponent(rootView.findViewById(LiveBaseIds.viewPagerStub))
        component?.initView()
        // The fragment manager is resolved on each request from the event bus owner and is null
        // when that owner is not a Fragment.
        component?.setFragmentManagerProvider {
            ((eventBus.owner as? Fragment)?.childFragmentManager)
        }
        // Page changes are forwarded as SwitchMoreLivePanelEvent, carrying whether the more-live
        // panel should open.
        component?.setOnPageChangeListener { openPanel ->
            postSwitchMoreLivePanel(openPanel)
        }
    }

    private fun initComponent(vs: ViewStub) {
        component = componentFactory.create(RoomViewPagerView::class.java).attach(vs).build() as RoomViewPagerView?
        component?.setReporter(services.getService(ProxyHost::class.java)?.navigator)
        // Multi-play toggles become MultiStreamStateEvent posts, and retry taps rerun startPlay
        // with its stop-then-start sequence.
        component?.setOnMultiPlayChangeListener { isOpen -> eventBus.post(MultiStreamStateEvent(isOpen)) }
        component?.setOnRetryListener { startPlay() }
        eventBus.subscribe(AnchorHallMsgUpdateEvent::class.java) { event -> eventHelper.onEvent(event) }
        // 频道切换时同步给 bulletin tooltip
        component?.setOnChannelSelectedListener { channelInfo -> eventHelper.setChannelInfo(channelInfo) }
    }

    private fun installToolTips() {
        val isDefaultTab = guestUseCase?.newsRoomInfo?.let {
            // isDefaultTab is true only when the room's default tab code is the anchor hall, and
            // its negation goes to the controller.
            NewsRoomInfoHelper.getDefaultTabCode(it)
        } == TabKeys.ANCHOR_HALL
        component?.getContentView()?.also { view ->
            // 多屏列表展示时不显示tooltip
            val shouldShow = component?.let { !it.isMultiPlayShowing() } ?: true
            eventHelper.show(container, view, shouldShow, !isDefaultTab)
            eventHelper.setOnClickAction {
                guestUseCase?.newsRoomInfo?.let {
                    val index = NewsRoomInfoHelper.getTabIndex(it, TabKeys.ANCHOR_HALL)
                    // A room without an anchor hall tab ignores the click.
                    if (index < 0) return@let
                    // 点击后切换到对应tab，并滚动到顶部
                    component?.setTabIndex(index)
                    eventBus.post(AnchorScrollToTopEvent())
                }
            }
        }
    }

    fun updateScrollProgress(land: Int, port: Int) {
        // Example: land 20 and port 40 give a page margin of 60.
        component?.setPageMargin(land + port)
    }

    private fun updatePlayState(event: EventMessage2) {
        val playerParams = playerService?.params
        // Offset 0 is chosen only for a non-personal room with non-null params that are not type
        // zero while the room is pre-live; every other case gets 8.
        if (guestUseCase?.newsRoomInfo?.let { NewsRoomInfoHelper.isPersonalLive(it) } == true) {
            component?.setScrollOffset(8)
        } else {
            if (playerParams == null) {
                component?.setScrollOffset(8)
            } else if (ModelUtils.isTypeZero(playerParams)) {
                component?.setScrollOffset(8)
            } else {
                component?.let {
                    it.setScrollOffset(if (guestUseCase?.newsRoomInfo?.let { NewsRoomInfoHelper.isPreLive(it) } == true) 0 else 8)
                }
            }
        }
    }

    private fun postSwitchMoreLivePanel(openPanel: Boolean) {
        eventBus.dispatch(SwitchMoreLivePanelEvent().apply { isOpenPanel = openPanel })
    }

    private fun refreshMultiPlayState() {
        playerService?.let {
            it.params?.let { playerParams ->
                guestUseCase?.newsRoomInfo?.let { newsRoomInfo ->
                    if (ModelUtils.isTypeOne(playerParams) && NewsRoomInfoHelper.isPreLive(newsRoomInfo)) {
                        // A pre-live room played with type-one params shows the empty state; no
                        // branch here hides it again.
                        component?.showEmptyState()
                    }
                }
            }
        }
    }

    override fun isMultiPlayActive(): Boolean {
        return playerService?.overlay?.isShowing() ?: false
    }

    override fun switchStream(streamId: String, coverImage: String) {
        // A stream the overlay already reports as shown is not replayed.
        if (hasStream(streamId)) return
        val request = playerService?.params as? PlayRequest
        // The current request object is modified in place with the new cover, stream id and type
        // 0, then passed to play.
        playerService?.play(request?.apply {
            cover = coverImage
            this.streamId = streamId
            type = 0
        })
    }

    override fun hasStream(streamId: String): Boolean {
        // Without a player or overlay, no stream counts as present.
        return playerService?.overlay?.shouldShow(streamId) ?: false
    }

    override fun setStreamListener(listener: (String) -> Unit) {
        playerService?.overlay?.setOnTextListener(listener)
    }

    fun needLayoutUpdate(): Boolean {
        // Always true.
        return true
    }
}
