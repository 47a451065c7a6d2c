/*
 * Runs the room's more-live panel: on create it builds a MoreLiveView on the root view, binds
 * itself as the view's AnchorActions, and subscribes to banner and multi-stream events. On
 * visibility change it refreshes room data and bottom padding, registers touch and panel-switch
 * observers, and reads the recommend-live state. Horizontal swipes and switch events open or close
 * the panel. Picking an anchor replays the player with an edited copy of the current PlayRequest.
 * The shared joinedMultiPlay flag hides the view and blocks every path that would open the panel.
 */
package com.tencent.ilive.commonpages.room.basemodule

import android.content.Context
import android.view.MotionEvent
import android.view.View

import androidx.lifecycle.Observer

import com.tencent.falco.base.libapi.hostproxy.ProxyHost
import com.tencent.falco.utils.DisplayUtils
import com.tencent.ilive.base.model.NewsRoomInfoHelper
import com.tencent.ilive.morelivecomponent_interface.AnchorActions
import com.tencent.ilive.morelivecomponent_interface.AnchorItem
import com.tencent.ilive.morelivecomponent_interface.MoreLiveView
import com.tencent.ilive.pages.room.RoomStatusUtils
import com.tencent.ilive.pages.room.bizmodule.RoomBizModule
import com.tencent.ilive.pages.room.events.H5BannerEvent
import com.tencent.ilive.pages.room.events.MultiStreamStateEvent
import com.tencent.ilive.pages.room.events.PlayerTouchEvent
import com.tencent.ilive.pages.room.events.SwitchMoreLivePanelEvent
import com.tencent.ilivesdk.newsavplayerbuilderservice_interface.NewsVideoPlayer
import com.tencent.ilivesdk.newsavplayerbuilderservice_interface.PlayRequest
import com.tencent.ilivesdk.newsliveroompushservice_interface.RoomPushListener
import com.tencent.ilivesdk.newsliveroompushservice_interface.RoomPushService
import com.tencent.news.extension.isTrue
import kotlin.math.abs

/**
 * 主要处理这些业务逻辑
 * 1. 根据播放器事件和进出房间事件显示或隐藏更多播放源面板。
 */
class MoreLiveModule : RoomBizModule(), AnchorActions {

    /**
     * Null when the component build returns null, so every use goes through a safe call.
     */
    private var moreLiveView: MoreLiveView? = null

    private var playerBuilderService: NewsVideoPlayer? = null

    /**
     * Set from the recommend-live-disabled state, both initially and from push updates; while true
     * the view is GONE, swipes are ignored and open requests are dropped.
     */
    private var joinedMultiPlay = false

    /**
     * Missing room info yields false, since the null comparison with true fails.
     */
    override fun disableMultiPlay(): Boolean {
        return guestUseCase?.getNewsRoomInfo()?.let {
            NewsRoomInfoHelper.isMultiScreenDisabled(
                it
            )
        } == true
    }


    override fun onCreate(context: Context?) {
        super.onCreate(context)
        playerBuilderService = serviceContainer.getService(NewsVideoPlayer::class.java)
        // Banner and multi-stream observers are registered once here, unlike the touch and switch
        // observers, which follow visibility and active state.
        eventBus.register(H5BannerEvent::class.java, h5BannerObserver)
        eventBus.register(MultiStreamStateEvent::class.java, multiStreamObserver)
        moreLiveView = componentFactory.create(MoreLiveView::class.java)
            .setView(rootView)
            .build<MoreLiveView>()
            ?.also {
                it.newsReporter = serviceContainer.getService(ProxyHost::class.java)?.navigator
                it.bindActions(this)
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        eventBus.unregister(PlayerTouchEvent::class.java, playerTouchObserver)
        eventBus.unregister(SwitchMoreLivePanelEvent::class.java, switchPanelObserver)
    }

    override fun onVisibleChanged(visible: Boolean) {
        super.onVisibleChanged(visible)
        moreLiveView?.roomDetail = guestUseCase?.getRoomDetail()
        moreLiveView?.onEnterRoom(guestUseCase?.getNewsRoomInfo())
        // onActiveChanged later removes or re-adds these two observers as the module becomes
        // inactive or active.
        eventBus.register(PlayerTouchEvent::class.java, playerTouchObserver)
        eventBus.register(SwitchMoreLivePanelEvent::class.java, switchPanelObserver)
        updatePanelHeight()
        initMultiPlayState()
        // The mask is cleared only when the pendant is at the top and the panel is already open.
        if (guestUseCase?.getNewsRoomInfo()?.let { NewsRoomInfoHelper.isPendantTop(it) } == true && moreLiveView?.isPanelOpen.isTrue()) {
            // 顶部挂件不展示遮罩
            moreLiveView?.setMaskAlpha(0f)
        }
    }

    override fun onActiveChanged(oldActive: Boolean) {
        super.onActiveChanged(oldActive)
        if (oldActive) {
            eventBus.unregister(PlayerTouchEvent::class.java, playerTouchObserver)
            eventBus.unregister(SwitchMoreLivePanelEvent::class.java, switchPanelObserver)
        } else {
            eventBus.register(PlayerTouchEvent::class.java, playerTouchObserver)
            eventBus.register(SwitchMoreLivePanelEvent::class.java, switchPanelObserver)
        }
    }

    private fun updatePanelHeight() {
        val data = guestUseCase?.getNewsRoomInfo()
        val playInfo = data?.playInfo
        // With 720 by 1280 (width by height), height is at least width, so the video counts as
        // portrait. A 1920 by 1080 video also counts, since 1920*9 equals 1080*16. Missing play
        // info gives 0 >= 0, so it is portrait too.
        val isPortrait =
            (playInfo?.height ?: 0) >= (playInfo?.width ?: 0) || (playInfo?.width ?: 0) * 9 == (playInfo?.height ?: 0) * 16
        // A non-portrait video gets 35dp; with a null context it gets 0.
        var paddingBottom = if (isPortrait) 0 else context?.let { DisplayUtils.dpToPx(it, 35f) } ?: 0
        // Multi-stream availability overrides either value with 140dp.
        if (NewsRoomInfoHelper.isMultiStreamAvailable(data)) {
            paddingBottom = DisplayUtils.dpToPx(context, 140f)
        }
        moreLiveView?.bottomPadding = paddingBottom
    }

    /**
     * Set on ACTION_DOWN and read on ACTION_UP to measure the swipe.
     */
    private var touchStartX = 0F
    private var touchStartY = 0F
    private val playerTouchObserver = Observer<PlayerTouchEvent> {
        if (joinedMultiPlay) {
            return@Observer
        }
        val motionEvent = it?.motionEvent ?: return@Observer
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                touchStartX = motionEvent.x
                touchStartY = motionEvent.y
            }
            MotionEvent.ACTION_UP -> {
                val deltaX = motionEvent.x - touchStartX
                val deltaY = motionEvent.y - touchStartY
                // Down at (300,400) and up at (200,450) gives deltaX -100 and deltaY 50, which
                // opens the panel. Moves of 50px or less, or with more than 100px of vertical
                // drift, do nothing.
                if (deltaX < -50 && abs(deltaY) <= 100) {
                    // left
                    moreLiveView?.isPanelOpen = true
                }
                if (deltaX > 50 && abs(deltaY) <= 100) {
                    // right
                    moreLiveView?.isPanelOpen = false
                }
            }
        }
    }

    private val switchPanelObserver = Observer<SwitchMoreLivePanelEvent> {
        val isOpen = it?.isOpenPanel ?: return@Observer
        // Closing is still allowed while joinedMultiPlay is set; only opening is blocked.
        if (joinedMultiPlay && isOpen) {
            return@Observer
        }
        moreLiveView?.isPanelOpen = isOpen
    }

    private val h5BannerObserver = Observer<H5BannerEvent> {
        // The banner forces a full mask and passes its height, which is 0 for a null event.
        moreLiveView?.setMaskAlpha(1F)
        moreLiveView?.h5Height = it?.getHeight() ?: 0
    }

    private val multiStreamObserver = Observer<MultiStreamStateEvent> {
        // A null event falls through to expanding the panel.
        if (it != null && it.isFold()) {
            moreLiveView?.foldPanel()
        } else {
            moreLiveView?.expandPanel()
        }
    }

    override fun containsAnchor(uid: String): Boolean {
        // True only when the overlay exists and reports that the uid should show.
        return playerBuilderService?.overlay?.shouldShow(uid) == true
    }

    override fun isLoading(): Boolean {
        // Returns the room-recorded status, and false when there is no guest use case.
        return guestUseCase?.let { RoomStatusUtils.isRoomRecorded(it) } ?: false
    }

    override fun isEnded(): Boolean {
        return guestUseCase?.getNewsRoomInfo()?.let { NewsRoomInfoHelper.isPreLive(it) } ?: false
    }

    override fun applyToJoinMultiPlay(data: AnchorItem) {
        val pid: String = data.pid
        val vid: String = data.vid
        // Nothing is played if the overlay already shows the pid or the vid.
        if (containsAnchor(pid) || containsAnchor(vid)) {
            return
        }

        // If params is not a PlayRequest, the safe-call chain passes null to play.
        val playParams = playerBuilderService?.params as? PlayRequest
        playerBuilderService?.play(
            playParams?.copy()?.also {
                it.pid = pid
                it.vid = vid
                it.cover = data.imageUrl
                it.articleId = data.articleId
                it.type = 0
                it.title = data.title
                it.playMode = 0
                it.roomId = data.roomId
                it.adEnabled = data.isLiveVideoVertical
                it.extras.put(
                    "newsRoomInfo", data
                )
            }
        )
        // The panel closes right after the play call.
        moreLiveView?.isPanelOpen = false
    }

    private fun initMultiPlayState() {
        joinedMultiPlay = NewsRoomInfoHelper.isRecommendLiveDisabled(guestUseCase.getNewsRoomInfo())
        // The listener writes the new state back into room info before updating the flag and the
        // view.
        serviceContainer.getService(RoomPushService::class.java).addPushListener(object : RoomPushListener {
            override fun setDisableRecommendLive(isDisable: Boolean) {
                NewsRoomInfoHelper.setRecommendLiveDisabled(guestUseCase.getNewsRoomInfo(), isDisable)
                joinedMultiPlay = isDisable
                updateViewVisibility()
            }
        })
        updateViewVisibility()
    }

    private fun updateViewVisibility() {
        if (joinedMultiPlay) {
            moreLiveView?.setViewVisibility(View.GONE)
        } else {
            moreLiveView?.setViewVisibility(View.VISIBLE)
        }
    }

    override fun setOnError(callback: (String) -> Unit) {
        // Error text goes to the overlay's text listener; nothing happens when the player or
        // overlay is missing.
        playerBuilderService?.overlay?.setOnTextListener(callback)
    }
}
