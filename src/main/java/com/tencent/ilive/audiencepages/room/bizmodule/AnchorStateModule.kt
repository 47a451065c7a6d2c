/*
 * Drives the audience room's status overlay and toasts: the anchor-away tip, the network-loss tip,
 * the buffering tip and a throttled playback-error toast. onCreate looks up the services, builds
 * the overlay and, only in an active room, schedules a loading tip and an entry toast 2000 ms
 * later. It then subscribes to room events and registers a network listener. The flags
 * anchorOnline and netAvailable and the time lastErrorToastTime are shared across those callbacks.
 * hideAnchorState is the common reset: it cancels the pending loading tip, hides the overlay and
 * cancels toasts. onDestroy removes the listener and every posted callback.
 */
package com.tencent.ilive.audiencepages.room.bizmodule

import android.content.Context
import android.os.SystemClock
import android.view.View
import android.widget.Toast

import com.tencent.falco.base.libapi.network.NetworkChangeListener
import com.tencent.falco.base.libapi.network.NetworkInterface
import com.tencent.falco.base.libapi.network.NetworkService
import com.tencent.falco.base.libapi.toast.ToastService
import com.tencent.falco.utils.HandlerUtils
import com.tencent.ilive.anchorstatecomponent_interface.AnchorStateComponent
import com.tencent.ilive.audiencebase.AudienceViewIds
import com.tencent.ilive.audiencepages.room.events.LinkMicMaskStatusEvent
import com.tencent.ilive.audiencepages.room.events.ShowAnchorStateEvent
import com.tencent.ilive.base.event.LiveAuthEvent
import com.tencent.ilive.base.model.NewsRoomInfoHelper
import com.tencent.ilive.pages.room.bizmodule.RoomBizModule
import com.tencent.ilive.pages.room.events.HideLoadingEvent
import com.tencent.ilive.pages.room.events.LiveStateEvent
import com.tencent.ilivesdk.linkmicbizserviceinterface.LinkMicBizService
import com.tencent.ilivesdk.newsavplayerbuilderservice_interface.NewsVideoPlayer
import com.tencent.minisdk.chatroomcaseinterface.ChatRoomCase

/**
 * 直播间状态处理：显示主播离开、网络断开连接、加载中等提示
 * 1.网络断开
 * 2.主播中断
 * 3.播放器缓冲与播放失败提示
 * 4.连麦蒙层隐藏
 */
class AnchorStateModule : RoomBizModule(), HandlerUtils.HandlerTarget {
    /**
     * Null until onCreate builds it, so every use goes through a safe call.
     */
    private var anchorStateView: AnchorStateComponent? = null
    private var toastService: ToastService? = null
    private var chatRoomService: ChatRoomCase? = null
    private var networkService: NetworkService? = null
    // 上次显示出错提示的时间
    private var lastErrorToastTime = 0L
    // "正在加载直播间，请耐心等待"Toast
    private var loadingToast: Toast? = null
    /**
     * Set false by PAUSE and true by RECOVER. onEnterRoom and onLinkMicMaskStatus read it to show
     * the anchor-away tip again after something else hid the overlay.
     */
    private var anchorOnline = true

    override fun onCreate(context: Context) {
        super.onCreate(context)
        toastService = roomEngine.getService(ToastService::class.java)
        linkMicService = roomEngine.getService(LinkMicBizService::class.java)
        avPlayerBuilderService = roomEngine?.getService(NewsVideoPlayer::class.java)
        chatRoomService = roomEngine.getCase(ChatRoomCase::class.java)
        anchorStateView = componentBuilder.getComponent(AnchorStateComponent::class.java)
                .bindView(rootView.findViewById<View>(AudienceViewIds.anchorStateId))
                .build<AnchorStateComponent>()

        // Removing before posting leaves at most one pending copy of each runnable; both fire 2000
        // ms later unless hideAnchorState, onStop or onVisibleToUser cancels them first.
        if (isActive) {
            HandlerUtils.removeCallbacks(this, showLoadingRunnable)
            HandlerUtils.postDelayed(this, showLoadingRunnable, 2000L)
            HandlerUtils.removeCallbacks(this, showEnterToastRunnable)
            HandlerUtils.postDelayed(this, showEnterToastRunnable, 2000L)
        }


        // Each handler receives this module as its module argument and writes to
        // module.anchorStateView.
        emitIntent().subscribe(ShowAnchorStateEvent::class.java) { event -> onShowAnchorState(this, event) }
        emitIntent().subscribe(LiveStateEvent::class.java) { event -> onLiveState(this, event) }
        emitIntent().subscribe(LinkMicMaskStatusEvent::class.java) { event -> onLinkMicMaskStatus(this, event) }
        emitIntent().subscribe(LiveAuthEvent::class.java) { event -> onLiveAuth(this, event) }
        emitIntent().subscribe(HideLoadingEvent::class.java) { event -> onHideLoading(this, event) }

        // Adds networkChangeListener to the network service; onDestroy removes the same instance.
        registerNetworkListener()
    }

    override fun onDestroy() {
        super.onDestroy()

        networkService?.removeListener(networkChangeListener)
        // Drops every callback posted with this module as target, so no delayed runnable touches
        // the overlay after destroy.
        HandlerUtils.removeAll(this)
        cancelToasts()
    }

    override fun onVisibleToUser(visible: Boolean) {
        super.onVisibleToUser(visible)
        // Only the entry toast is cancelled here; the loading tip may still run, and it checks
        // isActive itself.
        if (!visible) {
            HandlerUtils.removeCallbacks(this, showEnterToastRunnable)
        }
    }

    override fun onEnterRoom(isOutEnter: Boolean) {
        super.onEnterRoom(isOutEnter)
        //播放器可用时隐藏各类提示
        if (isLivePlayerAvailable()) {
            hideAnchorState()
        } else {
            if (guestUseCase.getNewsRoomInfo()?.let { NewsRoomInfoHelper.isPlaybackAllowed(it) } == true) {
                hideAnchorState()
            }
        }
        //如果房间处于暂停状态，则展示主播离开提示
        if (!anchorOnline) {
            anchorStateView?.setTipText("主播离开中，请稍候")
            anchorStateView?.setBackgroundColor("#4D000000")
        }
    }

    override fun onResume() {
        super.onResume()
        // Every resume clears the overlay, any pending loading tip and the toasts.
        hideAnchorState()
    }

    override fun onStop() {
        super.onStop()
        HandlerUtils.removeCallbacks(this, showEnterToastRunnable)
        cancelToasts()
    }

    //隐藏整个页面状态蒙层
    private fun hideAnchorState() {
        // Cancelling the runnable stops a later loading tip from bringing the hidden overlay back.
        HandlerUtils.removeCallbacks(this, showLoadingRunnable)
        anchorStateView?.hide()
        cancelToasts()
    }

    private fun cancelToasts() {
        HandlerUtils.removeCallbacks(this, showEnterToastRunnable)
        // Cancels the shown toast; the pending one is dropped just above.
        loadingToast?.cancel()
    }

    private var showLoadingRunnable: Runnable = Runnable { showLoadingTip() }

    private var showEnterToastRunnable: Runnable = Runnable { showEnterRoomToast() }

    private var netAvailable = true
    /**
     * netAvailable makes this respond only to state changes: repeated closed callbacks do not
     * reset the tip, and repeated open callbacks do not hide it again.
     */
    private var networkChangeListener: NetworkChangeListener = NetworkChangeListener { closed, reachable ->
        logger.i(TAG, "onRecv,onNetWorkChange--closed:$closed;mNetAvailable:$netAvailable")
        if (closed) {
            if (netAvailable) {
                netAvailable = false
                anchorStateView?.setTipText("离开中，请稍候")
                anchorStateView?.setBackgroundColor("#4D000000")
            }
        } else {
            if (!netAvailable) {
                netAvailable = true
                anchorStateView?.hide()
            }
        }
    }

    private fun registerNetworkListener() {
        // Looked up on the first call and reused on later calls.
        if (networkService == null)
            networkService = roomEngine.getService(NetworkInterface::class.java)

        networkService!!.addListener(networkChangeListener)
    }

    private fun showLoadingTip() {
        if (anchorStateView != null) {
            // Shown only in an active room with no busy chat room; the background #00000000 is
            // fully transparent in ARGB, unlike the translucent #4D000000 used by the other tips.
            if (isActive && !isChatRoomBusy()) {
                anchorStateView?.setTipText("加载中...")
                anchorStateView?.setBackgroundColor("#00000000")
            }
        }
    }

    private fun showEnterRoomToast() {
        toastService?.let {
            // Stored in loadingToast so cancelToasts can cancel it later.
            loadingToast = it.createToast("正在加载直播间，请耐心等待", 3)
            loadingToast?.setDuration(Toast.LENGTH_LONG)
            loadingToast?.show()
        }
    }

    private fun onShowAnchorState(module: AnchorStateModule, event: ShowAnchorStateEvent) {
        // Events for any uin other than the current room's are ignored.
        if (event.uin != guestUseCase.getRoomInfo().uin) {
            return
        }
        if (isChatRoomBusy()) {
            return
        }
        when (event.anchorState) {
            ShowAnchorStateEvent.AnchorState.PAUSE -> {
                //连麦人数大于1时不提示主播离开
                val isSingleGuild = linkMicService?.getPushMode() == 0 &&
                        (linkMicService?.getLinkingUsers()?.size ?: 0) > 1
                if (!isSingleGuild) {
                    module.anchorStateView?.setTipText("主播离开中，请稍候")
                    module.anchorStateView?.setBackgroundColor("#4D000000")
                }
                // Recorded even when the tip is suppressed, so later mask or entry callbacks can
                // still show it.
                anchorOnline = false
            }

            ShowAnchorStateEvent.AnchorState.RECOVER -> {
                module.anchorStateView?.hide()
                anchorOnline = true
            }

            else -> {}
        }
    }

    private var linkMicService: LinkMicBizService? = null
    private var avPlayerBuilderService: NewsVideoPlayer? = null

    private fun isLivePlayerAvailable(): Boolean {
        // Uses -1 as the room id when room info is missing; a null service or a null result counts
        // as unavailable.
        return avPlayerBuilderService?.canSeekTo(guestUseCase?.getNewsRoomInfo()?.roomInfo?.roomId ?: -1L) == true
    }

    private fun isChatRoomBusy(): Boolean = chatRoomService != null && (chatRoomService!!.isActive() || chatRoomService!!.isReady())

    // 直播状态事件
    private fun onLiveState(module: AnchorStateModule, liveStateEvent: LiveStateEvent) {
        //处于聊天浮层时隐藏状态提示
        if (isChatRoomBusy()) {
            // While the chat room case is active or ready, every live-state event only hides the
            // overlay.
            module.anchorStateView?.hide()
            return
        }

        when {
            liveStateEvent?.liveState == LiveStateEvent.LiveState.START_BUFFER -> {
                // The overlay is hidden before the buffering text and background are applied.
                module.anchorStateView?.hide()
                module.anchorStateView?.setTipText("视频加载中..")
                module.anchorStateView?.setBackgroundColor("#4D000000")
            }

            liveStateEvent.liveState == LiveStateEvent.LiveState.STOP_BUFFER -> module.anchorStateView?.hide()
            liveStateEvent.liveState == LiveStateEvent.LiveState.NETWORK_ANOMALY -> {
                //如果处于网络异常状态，则显示网络异常提示
                val assertTime = 30000L
                //30秒内只弹一次网络异常提示
                if (SystemClock.elapsedRealtime() - lastErrorToastTime < assertTime) {
                    return
                }
                lastErrorToastTime = SystemClock.elapsedRealtime()
                if (toastService != null) {
                    // Example: errorType 2 with errorCode 1001 gives the suffix 2_1001.
                    val errorCode = liveStateEvent.errorType.toString() + "_" + liveStateEvent.errorCode.toString()
                    toastService?.show("播放直播内容失败，请稍后重试（$errorCode）")
                }
            }
        }
    }

    // 连麦蒙层
    private fun onLinkMicMaskStatus(module: AnchorStateModule, event: LinkMicMaskStatusEvent?) {
        // A visible mask hides the overlay; any other status, including a null event, shows the
        // away tip again when the anchor is paused.
        if (event?.status == LinkMicMaskStatusEvent.Status.VISIBLE) {
            module.anchorStateView?.hide()
        } else if (!anchorOnline) {
            module.anchorStateView?.setTipText("主播离开中，请稍候")
            module.anchorStateView?.setBackgroundColor("#4D000000")
        }
    }

    private fun onLiveAuth(module: AnchorStateModule, event: LiveAuthEvent) {
        // Auth and hide-loading events both perform the full reset: they hide the overlay, cancel
        // the pending loading tip and cancel the toasts.
        hideAnchorState()
    }

    private fun onHideLoading(module: AnchorStateModule, event: HideLoadingEvent) {
        hideAnchorState()
    }


    companion object {
        private const val TAG = "AVPlayerModule"
    }
}
