/*
 * Runs the audience room's "more" entry: it inflates an entry view, builds a popup component and a
 * share component, and on click shows a share dialog whose popup items are filtered by player
 * state. onCreate sets up the player scale listener, the entry view and then the components.
 * onShow registers the room-push, admin, accompany and login listeners; each is either guarded by
 * a flag or removed before being re-added. Scale changes, accompany state and admin checks update
 * shared fields that updatePopupState turns into a popup position and a dismiss or release. Menu
 * picks return through the share listener's status callback into handleMenuAction, which publishes
 * room events or shows toasts.
 */
package com.tencent.ilive.audiencepages.room.bizmodule

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.tencent.falco.base.libapi.datareport.DataReporter
import com.tencent.falco.base.libapi.hostproxy.ProxyHost
import com.tencent.falco.base.libapi.login.ButtonBinder
import com.tencent.falco.base.libapi.login.LoginService
import com.tencent.falco.base.libapi.toast.ToastService
import com.tencent.ilive.audience.AudienceCellTypes
import com.tencent.ilive.audiencepages.room.events.AccompanyWatchStateEvent
import com.tencent.ilive.audiencepages.room.events.AudAdminEvent
import com.tencent.ilive.audiencepages.room.events.RoomFunctionAbilityChangeEvent
import com.tencent.ilive.audiencepages.room.events.ScreenSwipeClickEvent
import com.tencent.ilive.audiencepages.room.events.ShowVideoRateEvent
import com.tencent.ilive.audiencepages.room.events.VideoRateChangeEvent
import com.tencent.ilive.base.model.ModelUtils
import com.tencent.ilive.base.model.NewsRoomInfoHelper
import com.tencent.ilive.commonpages.room.basemodule.BaseShareModule
import com.tencent.ilive.pages.room.events.CastEvent
import com.tencent.ilive.pages.room.events.CastStateEvent
import com.tencent.ilive.pages.room.events.RoomCloseEvent
import com.tencent.ilive.pages.room.events.ShowSupervisionHistoryEvent
import com.tencent.ilive.popupcomponent_interface.PopupComponent
import com.tencent.ilive.popupcomponent_interface.PopupItem
import com.tencent.ilive.sharecomponent_interface.ShareComponent
import com.tencent.ilive.sharecomponent_interface.ShareEnableChecker
import com.tencent.ilive.sharecomponent_interface.ShareListener
import com.tencent.ilive.sharecomponent_interface.model.ShareChannel
import com.tencent.ilivesdk.newsavplayerbuilderservice_interface.NewsVideoPlayer
import com.tencent.ilivesdk.newsavplayerbuilderservice_interface.isBlocked
import com.tencent.ilivesdk.newsliveroompushservice_interface.RoomPushListener
import com.tencent.ilivesdk.newsliveroompushservice_interface.RoomPushService
import com.tencent.ilivesdk.roomservice_interface.RoomService
import com.tencent.ilivesdk.roomservice_interface.model.streaminfo.StreamInfoList
import com.tencent.ilivesdk.roomservice_interface.model.streaminfo.StreamInfo
import com.tencent.ilivesdk.supervisionservice_interface.RoomAdmin
import com.tencent.ilivesdk.supervisionservice_interface.SupervisionModule
import com.tencent.livesdk.livesdkplayer.VideoScaleListener
import com.tencent.livesdk.minisdkdepend.EventBus
import com.tencent.livesdk.minisdkdepend.MiniSdkStrings
import com.tencent.minisdk.chatroomcaseinterface.ViewCase
import com.tencent.news.extension.isTrue
import com.tencent.news.rx.RxBus
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.renews.network.utils.CollectionUtils

/**
 * Implements ShareEnableChecker so the share component can query isSharable once onShow registers
 * this module as its checker.
 */
class AudOptMoreModule : BaseShareModule(), ShareEnableChecker {

    /**
     * Built in initShareComponent and stays null if the build cast yields null, so every use is
     * null-safe.
     */
    private var shareComponent: ShareComponent? = null

    /**
     * Player fetched once in initPlayerService; it is separate from the playerService field that
     * resolvePlayerService fills lazily.
     */
    private var playerService2: NewsVideoPlayer? = null

    /**
     * Inflated from a ViewStub in initShareEntry and starts GONE; admin and supervision callbacks
     * return early while it is null.
     */
    private var shareEntryView: FrameLayout? = null

    /**
     * Last fill mode from the scale listener; updatePopupState passes it to setPosition, and
     * applyVideoFillMode maps 1 to mode 1 and any other value to mode 2.
     */
    private var videoFillMode: Int = 0

    private var abilityEnabled: Boolean = false

    /**
     * True only when the scale listener reports state 1 with fill mode 1, or another state while
     * the room video is portrait.
     */
    private var pipActive: Boolean = false

    /**
     * Mirrors inBiz from the latest AccompanyWatchStateEvent; while true, updatePopupState
     * releases the popup even if pipActive is set.
     */
    private var accompanyWatching: Boolean = false;
    /**
     * onShow can run many times, so these flags make it add the push listener and the login
     * observer once; onDestroy resets only the login flag.
     */
    private var pushListenerAdded: Boolean = false
    private var loginObserverAdded: Boolean = false
    /**
     * Built in initPopupComponent, before the share component.
     */
    private var popupComponent: PopupComponent? = null

    /**
     * hostProxy must be set before initShareEntry calls autoReport on it, and the entry stub is
     * inflated before initComponents binds components to the root view.
     */
    override fun onCreate(context: Context?) {
        super.onCreate(context)
        // let runs even when the service or navigator is missing, so setHostProxy can receive
        // null.
        getServices().getService(ProxyHost::class.java)?.navigator.let {
            setHostProxy(it)
        }
        initPlayerService()
        initShareEntry()
        initComponents()
    }

    /**
     * Detaches the scale listener so the player stops calling onVideoScaleChanged, and removes the
     * login observer only if onShow added it.
     */
    override fun onDestroy() {
        super.onDestroy()
        playerService2?.let {
            playerService2?.setVideoScaleListener(null)
        }
        if (loginObserverAdded) {
            getServices().getService(LoginService::class.java).removeLoginObserver(loginObserver)
            loginObserverAdded = false
        }

    }

    override fun onShow(show: Boolean) {
        super.onShow(show)
        // Items are set before the entry visibility is computed, because shouldHideShareEntry
        // hides the entry only when the popup has no items.
        refreshVideoRateItems()
        //房间能力变更
        if (!pushListenerAdded) {
        pushListenerAdded = true
        // On a push, the disable flag is written into the room info before visibility is
        // recomputed, so shouldHideShareEntry sees the new value.
        getServices().getService(RoomPushService::class.java).addPushListener(object : RoomPushListener {
            override fun setDisablePopularity(disable: Boolean) {
                super.setDisablePopularity(disable)
                abilityEnabled = disable
                val roomInfo = guestUseCase?.newsRoomInfo
                if (roomInfo != null) {
                    NewsRoomInfoHelper.setShareDisabled(roomInfo, disable)
                }
                eventBus.publish(RoomFunctionAbilityChangeEvent())
                updateShareEntryVisibility()
            }
        })
        }
        val newsRoomInfoData =
            guestUseCase?.newsRoomInfo
        if (newsRoomInfoData != null) {
            NewsRoomInfoHelper.isShareDisabled(newsRoomInfoData)
        }
        updateShareEntryVisibility()
        // Room info is pushed to the share component on every show, so the dialog uses current
        // data.
        shareComponent?.updateNewsRoomInfo(guestUseCase.newsRoomInfo)
        shareComponent?.setShareEnableChecker(this)
        // Both register methods remove the observer before adding it, so repeated shows leave one
        // observer of each kind.
        registerAdminListener()
        registerAccompanyListener()
        // Admin status is queried on every show, and again after a login through loginObserver.
        fetchSupervisionState()
        if (!loginObserverAdded) {
        loginObserverAdded = true
        getServices().getService(LoginService::class.java).addLoginObserver(loginObserver)
        }
        updateVideoRateText()
    }

    override fun onRegisterEvents() {
        // Removing before adding keeps a single registration if this is called more than once.
        eventBus.removeObserver(VideoRateChangeEvent::class.java, videoRateObserver)
        eventBus.addObserver<VideoRateChangeEvent>(VideoRateChangeEvent::class.java, videoRateObserver)
        eventBus.removeObserver(CastStateEvent::class.java, castStateObserver)
        eventBus.addObserver<CastStateEvent>(CastStateEvent::class.java, castStateObserver)
    }

    override fun onVisibilityChanged(visibility: Boolean) {
        if (visibility) {
            shareComponent?.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        refreshShareComponent()
    }

    /**
     * Only dismisses the share dialog; the accompany, admin, scale and resume paths call it to
     * close a dialog built from stale state.
     */
    fun refreshShareComponent() {
        shareComponent?.dismiss()
    }

    override fun isSharable(): Boolean {
        // False when no player is available; filterShareItems also uses this to drop positions 1
        // through 7.
        return resolvePlayerService()?.isFullScreen ?: false
    }

    /**
     * Positions match handleMenuAction: 1 history, 2 rate, 3 clean screen, 4 and 5 fill mode, 6
     * close, 7 cast. Example: player locked, no ad, not full screen, items at [2,3,7]: the first
     * two filters skip, the keep branch fails on the lock, and [2,3] is returned.
     */
    fun filterShareItems(allItems: List<PopupItem>): List<PopupItem> {
        var items: List<PopupItem> = allItems

        // When full screen or when the player overlay is showing, only items outside 1..7 remain.
        if (isSharable() || resolvePlayerService()?.overlay?.isShowing() == true) {
            items = items.filter { it.position !in 1..7 }
        }

        // ad
        if (playerService2?.isPlayingAD == true) {
            items = items.filter { it.position != 7 }
        }

        // 未锁屏、非广告且个人直播未结束时保留投屏项
        if (!isTrue(playerService2?.isLocked) && playerService2?.isPlayingAD != true) {
            val newsRoomInfo = guestUseCase?.newsRoomInfo
            if (newsRoomInfo == null || !NewsRoomInfoHelper.isPersonalLiveEnded(newsRoomInfo)) {
                return items
            }
        }
        // Reached when the player is locked, an ad is playing, or the personal live has ended.
        return items.filter { it.position != 7 }
    }

    fun resolvePlayerService(): NewsVideoPlayer? {
        // When the service is absent this returns null, and the lookup is retried on the next
        // call.
        if (playerService == null) {
            playerService = getServices().getService(NewsVideoPlayer::class.java)
        }
        return playerService
    }

    /**
     * 获取正在播放视频的清晰度
     * @param level 当前视频码流清晰度
     * @return {清晰度文本}
     */
    fun getVideoLevelWording(level: Int): String {
        // Rooms that are not personal live get the generic label without looking at the streams.
        if (NewsRoomInfoHelper.isNotPersonalLive(guestUseCase.newsRoomInfo))
            return "清晰度"
        val roomInfo = getServices().getService(RoomService::class.java).roomInfo
        logger.i("AudOptMoreModule", "getVideoLevelWording $level")
        // Missing media info, stream list or groups yields an empty string, which
        // updateVideoRateText answers by showing loading.
        val streamInfos: StreamInfoList = roomInfo.mediaInfo?.streamInfoList ?: return ""
        val infos: List<StreamInfo> = streamInfos.groups ?: return ""
        // The first group with a matching index and a non-empty name wins, and only the name's
        // first space-separated token is returned; for example, "HD 720P" gives "HD". A match with
        // an empty name is skipped, and no match gives "".
        for (obj in infos) {
            if (level != obj.index) {
                continue
            } else if (!TextUtils.isEmpty(obj.name))
                return obj.name.split(" ".toRegex()).toTypedArray()[0]
        }
        return ""
    }

    /**
     * 更新清晰度显示
     */
    fun updateVideoRateText() {
        val params = playerService2?.params
        val targetLevel = if (params != null) {
            params.level // 默认显示当前播放清晰度
        } else {
            val roomService = getServices().getService(RoomService::class.java)
            roomService.roomInfo.mediaInfo.defaultLevel // 默认显示房间默认清晰度
        }
        // An empty wording shows loading, but the title is still set to that wording afterwards.
        if (TextUtils.isEmpty(getVideoLevelWording(targetLevel))) {
            popupComponent?.showLoading()
        }
        popupComponent?.setTitle(getVideoLevelWording(targetLevel))
        // Reapplies the fill-mode position and the dismiss or release decision after the title
        // changes.
        updatePopupState()
    }

    /**
     * 创建清晰度弹窗列表项
     */
    fun createVideoRateItems(context: Context?): List<PopupItem> {
        // The positions 3 and 2 select the clean-screen and rate branches of handleMenuAction.
        val items: MutableList<PopupItem> = ArrayList()
        run {
            val item = PopupItem()
            item.title = "清屏"
            item.position = 3
            items.add(item)
        }
        run {
            val item = PopupItem()
            item.title = "高清"
            item.position = 2
            items.add(item)
        }
        return items
    }

    fun initPopupComponent() {
        // Binds to the root view, so it needs the module's view to exist, as onCreate ensures.
        val builder = getComponentFactory().get(PopupComponent::class.java).bind(rootView)
        val popupComponentBuilder = builder.build<PopupComponent>()
        popupComponent = popupComponentBuilder
    }

    fun initComponents() {
        initPopupComponent()
        initShareComponent()
    }

    fun initShareComponent() {
        // Binds to the share container found by id in the root view.
        val builder = getComponentFactory().get(ShareComponent::class.java).bind(
            getRootView().findViewById<View>(EventBus.shareContainer)
        )
        shareComponent = builder.build<ShareComponent>() as ShareComponent?
        shareComponent?.setShareChannelCallback { getShareInfoForChannel(it) }
        shareComponent?.setShareData(object : ShareListener {
            override fun onCancel() {
                //取消
            }

            override fun onChannelClick(channel: ShareChannel) {
                //渠道列表区域点击渠道
            }

            override fun onShareError(channel: ShareChannel, errorCode: Int, errorMsg: String) {
                //分享错误
            }

            // Only status changes act: the status is treated as the position of the picked item.
            override fun onStatusChanged(status: Int) {
                handleMenuAction(status)
            }
        })
    }

    fun registerAccompanyListener() {
        eventBus.removeObserver(AccompanyWatchStateEvent::class.java, accompanyObserver)
        eventBus.addObserver<AccompanyWatchStateEvent>(AccompanyWatchStateEvent::class.java, accompanyObserver)
    }

    /**
     * A null event is ignored; otherwise the popup decision is recomputed and any open share
     * dialog closes.
     */
    private fun onAccompanyWatchStateChanged(event: AccompanyWatchStateEvent?) {
        if (event == null) return
        accompanyWatching = event.inBiz
        updatePopupState()
        refreshShareComponent()
    }

    fun registerAdminListener() {
        eventBus.removeObserver(AudAdminEvent::class.java, adminObserver)
        eventBus.addObserver<AudAdminEvent>(AudAdminEvent::class.java, adminObserver)
    }

    /**
     * Ignored until the entry is inflated; admins get refreshed popup items, while non-admins have
     * the dialog closed and the items cleared.
     */
    private fun onAdminEvent(event: AudAdminEvent?) {
        if (event == null || shareEntryView == null) return
        if (event.isAdmin) {
            popupComponent!!.refresh()
        } else {
            refreshShareComponent()
            popupComponent!!.clearItems()
        }
    }

    fun initPlayerService() {
        // When no player service exists, playerService2 stays null, so no scale listener is set
        // and the ad, lock and fill-mode checks see null.
        playerService2 = getServices().getService(NewsVideoPlayer::class.java)
        playerService2?.setVideoScaleListener { this.onVideoScaleChanged(it) }
    }

    /**
     * Example: pipActive true, state 1, fillMode 2 gives nextPip false, so the dialog is dismissed
     * and pipActive becomes false; a disabled report clears pipActive without dismissing.
     */
    private fun onVideoScaleChanged(info: VideoScaleListener.VideoScaleInfo?) {
        if (info == null) return
        if (info.disabled) {
            this.pipActive = false
        } else {
            if (info.state == 1) {
                val nextPip = info.fillMode == 1
                if (pipActive != nextPip && !nextPip) {
                    refreshShareComponent()
                }
                this.pipActive = nextPip
            } else {
                // Other states leave pipActive following whether the room video is portrait.
                this.pipActive = NewsRoomInfoHelper.isPortraitVideo(guestUseCase.newsRoomInfo)
            }
        }
        // The fill mode is stored for every non-null report, including disabled ones, before the
        // popup is updated.
        this.videoFillMode = info.fillMode
        updatePopupState()
    }

    fun initShareEntry() {
        // A ViewStub can be inflated only once, since inflate removes it from its parent, so this
        // must run a single time per root view.
        val entryStub = getRootView().findViewById<View>(EventBus.moreEntryStub) as ViewStub
        entryStub.layoutResource = AudienceCellTypes.audOptMoreLayout
        shareEntryView = entryStub.inflate() as FrameLayout
        shareEntryView?.setOnClickListener { onShareEntryClick(it) }
        // Stays hidden until onShow computes visibility.
        shareEntryView?.visibility = View.GONE
        hostProxy?.autoReport(shareEntryView, "em_share", true, false)
    }

    private fun onShareEntryClick(view: View) {
        // The before/after collector calls bracket the whole handler, so the click is reported
        // even when no dialog is shown.
        EventCollector.getInstance().onViewClickedBefore(view)
        if (shareComponent != null) {
            val items = popupComponent?.items ?: emptyList()
            val shareItems = filterShareItems(items)
            // PiP is disabled when the player is blocked, or when the page intent carries a true
            // "disable_pip" extra.
            val disablePip = if (isBlocked(playerService2)) {
                true
            } else {
                pageHost?.intent?.getBooleanExtra("disable_pip", false) == true
            }
            // Assumes the module's context is a FragmentActivity; any other context throws here.
            val fragmentActivity = context as FragmentActivity
            shareComponent?.showShareDialog(fragmentActivity, shareItems, disablePip)
        }
        EventCollector.getInstance().onViewClicked(view)
    }

    private fun handleMenuAction(position: Int) {
        when (position) {
            2 -> {
                //高清
                if (isChatRoomCaseEnabled()) {
                    getServices().getService(ToastService::class.java)
                        .showToast(context.getString(MiniSdkStrings.rateSwitchInChatRoom))
                    return
                }
                if (isPlayerFlagEnabled()) {
                    getServices().getService(ToastService::class.java).showToast(context.getString(MiniSdkStrings.rateSwitchUnavailable))
                    return
                }
                eventBus.publish(ShowVideoRateEvent())
            }

            1 -> {
                reportManagerHistoryClick()
                eventBus.publish(ShowSupervisionHistoryEvent())
            }

            // 3 posts a swiped click through RxBus and reports it; 6 publishes a room close with
            // code 8.
            3, 6 -> {
                if (position == 3) {
                    val swipeClickEvent = ScreenSwipeClickEvent()
                    swipeClickEvent.swiped = true
                    RxBus.getDefault().post(swipeClickEvent)
                    reportCleanScreenClick()
                }
                if (position == 6) {
                    eventBus.publish(RoomCloseEvent(8))
                }
            }

            7 -> {
                // Casting is silently ignored while the player flag is set.
                if (isPlayerFlagEnabled()) return
                eventBus.publish(CastEvent())
            }

            4, 5 -> {
                // Both fill-mode items apply the current fill mode rather than choosing by
                // position.
                applyVideoFillMode()
            }
        }
    }

    fun reportCleanScreenClick() {
        // Nothing is reported when the reporter service is absent; "timelong" carries the click
        // time in milliseconds.
        val dataReporter = getServices().getService(DataReporter::class.java) ?: return
        dataReporter.createExtendedBuilder()
            .setPageId("room_page")
            .setModuleName("直播间")
            .setActionName("clean")
            .setElementName("清屏按钮")
            .setEventType("click")
            .setDescription("清屏按钮点击")
            .addKeyValue("timelong", System.currentTimeMillis())
            .send()
    }

    fun reportManagerHistoryClick() {
        val dataReporter = getServices().getService(DataReporter::class.java) ?: return
        // room_type comes from the guest room info, and room_mode is always 0.
        dataReporter.createExtendedBuilder()
            .setPageId("room_page")
            .setModuleName("直播间")
            .setActionName("manager_history")
            .setElementName("管理历史")
            .setEventType("click")
            .setDescription("管理历史按钮点击一次")
            .addKeyValue("room_type", guestUseCase.roomInfo.roomInfo.roomType)
            .addKeyValue("room_mode", 0)
            .send()
    }

    private fun onVideoRateChanged(event: VideoRateChangeEvent?) {
        if (event == null) return
        val wording = event.curWording
        // Explicit wording wins and is passed through ModelUtils.firstToken; otherwise the event's
        // level is looked up.
        if (!wording.isNullOrEmpty()) {
            popupComponent?.setTitle(ModelUtils.firstToken(wording))
        } else {
            popupComponent?.setTitle(getVideoLevelWording(event.curLevel))
        }
    }

    private fun onCastStateChanged(event: CastStateEvent?) {
        if (event == null) return
        // The cast state's enable flag switches popup refreshing on or off.
        popupComponent?.setRefreshEnabled(event.enable)
    }

    fun applyVideoFillMode() {
        // Does nothing when no player was obtained.
        val player = playerService2 ?: return
        if (videoFillMode == 1) {
            player.setPortraitVideoFillMode(
                1
            )
        } else {
            player.setPortraitVideoFillMode(2)
        }
    }

    private fun fetchSupervisionState() {
        val supervisionService =
            getServices().getService(SupervisionModule::class.java)
        val loginService = getServices().getService(LoginService::class.java)
        // A missing login gives uin 0, and a missing anchor or room gives -1, yet the query still
        // runs.
        val uin = loginService?.loginInfo?.uin ?: 0L
        if (supervisionService == null) return
        val helper = supervisionService.roomAdmin ?: return
        val anchorId: Long = roomBizContext.anchorInfo?.uid ?: -1L
        val roomDetail = roomBizContext.dataStore.roomDetail
        val roomId: Long = roomDetail?.roomId ?: -1L
        // On success, supervisors get refreshed popup items and others get cleared items; failures
        // are ignored, so the popup keeps its previous items.
        helper.isAdmin(anchorId, roomId, uin, object : RoomAdmin.IsAdminCallback {
            override fun onSuccess(roomId: Long, isSupervision: Boolean) {
                if (shareEntryView == null) return
                if (isSupervision) {
                    popupComponent?.refresh()
                } else {
                    popupComponent?.clearItems()
                }
            }

            override fun onFailure(isUidLegal: Boolean, type: Int, msg: String) {}
        })
    }

    /**
     * Stored as fields so removeObserver receives the same instance that addObserver did; a new
     * lambda would not match and would stay registered.
     */
    private val videoRateObserver: Observer<VideoRateChangeEvent> = Observer { this.onVideoRateChanged(it) }
    private val castStateObserver: Observer<CastStateEvent> = Observer { this.onCastStateChanged(it) }
    private val accompanyObserver: Observer<AccompanyWatchStateEvent> = Observer { this.onAccompanyWatchStateChanged(it) }
    private val adminObserver: Observer<AudAdminEvent> = Observer { this.onAdminEvent(it) }
    /**
     * Re-runs the admin query after each successful login.
     */
    private val loginObserver: ButtonBinder = object : ButtonBinder {
        override fun onLoginSuccess() {
            fetchSupervisionState()
        }
    }

    public fun isPlayerFlagEnabled(): Boolean {
        // True only when both the player and its key handler exist and the handler reports
        // consumed.
        val player = getServices().getService(NewsVideoPlayer::class.java) ?: return false
        val handler = player.keyHandler ?: return false
        return handler.isConsumed
    }

    public fun isChatRoomCaseEnabled(): Boolean {
        // False when the live case has no ViewCase.
        val viewCase = liveCase.getServiceOrNull(ViewCase::class.java) ?: return false
        return viewCase.isOpened
    }

    public fun shouldHideShareEntry(): Boolean {
        val roomInfo = guestUseCase?.newsRoomInfo
        // Hides only when sharing is disabled and the popup has no items; a null item list counts
        // as empty.
        if (roomInfo != null && NewsRoomInfoHelper.isShareDisabled(roomInfo)) {
            val items = popupComponent?.items
            return CollectionUtils.isCollectionEmpty(items)
        }
        return false
    }

    fun updatePopupState() {
        val popup = popupComponent ?: return
        // Position is set first, then the popup is dismissed when PiP is active without accompany
        // watching, and released otherwise.
        popup.setPosition(videoFillMode)
        if (pipActive && !accompanyWatching) {
            popup.dismiss()
        } else {
            popup.release()
        }
    }

    private fun updateShareEntryVisibility() {
        shareEntryView?.visibility = if (shouldHideShareEntry()) View.GONE else View.VISIBLE
    }

    fun refreshVideoRateItems() {
        // Replaces the popup items with the two fixed items on every call.
        popupComponent?.setItems(createVideoRateItems(rootView.context))
    }

    companion object
}
