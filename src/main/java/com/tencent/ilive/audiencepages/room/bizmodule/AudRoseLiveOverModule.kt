/*
 * Shows and hides the rose-live end page in the audience room, driven by two bus events and by the
 * player overlay's listener. A ShowLiveOverEvent does one of three things: it hides the page when
 * the player params pass ModelUtils.isTypeOne; it defers the page while the overlay is showing, by
 * setting hasMultiPlayer and hiding the overlay; otherwise it shows the page. When the overlay
 * listener later fires with the overlay gone, the deferred page is shown, plus a
 * TurnToPortraitEvent in landscape. LiveAuthEvent hides the page.
 */
package com.tencent.ilive.audiencepages.room.bizmodule

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import com.tencent.falco.base.libapi.hostproxy.ProxyHost
import com.tencent.falco.base.libapi.log.Logger2
import com.tencent.ilive.base.event.LiveAuthEvent
import com.tencent.ilive.base.model.ModelUtils
import com.tencent.ilive.base.model.NewsRoomInfoHelper
import com.tencent.ilive.commonpages.room.basemodule.BaseLayoutModule
import com.tencent.ilive.enginemanager.EngineManager
import com.tencent.ilive.pages.room.events.ShowLiveOverEvent
import com.tencent.ilive.pages.room.events.TurnToPortraitEvent
import com.tencent.ilive.roseliveovercomponent_interface.RoseLiveOverComponent
import com.tencent.news.res.ResIds

class AudRoseLiveOverModule : BaseLayoutModule() {

    /**
     * Stays null until onCreate builds it, so every use goes through a safe call.
     */
    private var liveOverView: RoseLiveOverComponent? = null
    /**
     * Refreshed from overlay.isShowing() each time the overlay listener fires; while true,
     * showLiveOverPage still reports the kick but keeps the page hidden.
     */
    private var isMultiPlaying = false
    /**
     * Set when a show event arrives during multi-play, and cleared when the listener shows the
     * deferred page, so the page is shown once.
     */
    private var hasMultiPlayer = false

    override fun onCreate(context: Context?) {
        super.onCreate(context)

        liveOverView = componentFactory.create(RoseLiveOverComponent::class.java).bind(
            rootView.findViewById(
                ResIds.rose_live_over_root
            )
        ).build()

        eventBus.subscribe(ShowLiveOverEvent::class.java, { event ->
            handleShowLiveOverEvent(context, this, event)
        })

        eventBus.subscribe(LiveAuthEvent::class.java, { event ->
            handleLiveAuthEvent(this, event)
        })

        // 多路播放状态变化时：播放中则隐藏下播页，结束后补弹之前被挡下的下播页
        playerService?.overlay?.let { multiPlayController ->
            multiPlayController.setOnTextListener { error ->
                isMultiPlaying = multiPlayController.isShowing()
                // Overlay still up: keep the page hidden and leave hasMultiPlayer set for a later
                // callback.
                if (isMultiPlaying) {
                    hideLiveOver()
                    return@setOnTextListener
                }
                // Example: a show event arrives while the overlay shows, so the flag becomes true
                // and the overlay is hidden; the next callback sees isShowing false and shows the
                // page with source ANCHOR_OVER.
                if (hasMultiPlayer) {
                    hasMultiPlayer = false
                    showLiveOverPage("", ShowLiveOverEvent.Source.ANCHOR_OVER)
                    if (shouldTurnToPortrait) {
                        eventBus.post(TurnToPortraitEvent())
                    }
                }
            }
        }
    }

    override fun setTopPadding(topPadding: Int, bottomPadding: Int, topOffset: Int) {
        super.setTopPadding(topPadding, bottomPadding, topOffset)
        // Forwards the same paddings so the end page lines up with the rest of the layout.
        liveOverView?.setMargins(topPadding, bottomPadding, topOffset)
    }

    private fun hideLiveOver() {
        liveOverView?.hide()
    }

    /**
     * Only rose-live rooms get the page; missing room info counts as false.
     */
    private fun shouldShowLiveOver(): Boolean {
        return guestUseCase.newsRoomInfo?.let { roomInfo ->
            NewsRoomInfoHelper.isRoseLive(roomInfo)
        } ?: false
    }

    private fun showLiveOverPage(path: String, source: ShowLiveOverEvent.Source) {
        // 先竖屏
        (context as? Activity)?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // Portrait is already requested above, even when this check then shows nothing.
        if (shouldShowLiveOver() && !isSpecialRoom) {
            // The kick reaches the host lifecycle before the multi-play check, so it is reported
            // even when the page is held back; a missing room detail gives room id 0L.
            EngineManager.getInstance().serviceManager.getService(ProxyHost::class.java).lifecycleListener.onUserKicked(guestUseCase?.roomDetail?.roomId ?: 0L)
            if (isMultiPlaying) {
                Logger2.info(
                    "lifecycle", "not show live over for multi playing"
                )
                return
            }
            Logger2.info("lifecycle", "show live over")

            liveOverView?.show()
        }
    }

    /** The end page is shown in portrait: a room left in landscape turns back. */
    private val shouldTurnToPortrait: Boolean
        get() = isLandscape()

    /**
     * Picture-text live rooms never get the end page; missing room info counts as false.
     */
    private val isSpecialRoom: Boolean
        get() {
            return guestUseCase.newsRoomInfo?.let { roomInfo ->
                NewsRoomInfoHelper.isPicTextLive(roomInfo)
            } ?: false
        }

    companion object {
        private fun handleShowLiveOverEvent(
            context: Context?, module: AudRoseLiveOverModule, event: ShowLiveOverEvent?
        ) {
            context ?: return
            // Player params that pass isTypeOne hide the end page instead of showing it.
            if (module.playerService?.params?.let { ModelUtils.isTypeOne(it) } == true) {
                module.liveOverView?.hide()
                return
            }
            if (module.playerService?.overlay?.isShowing() == true) {
                // 多路播放中：先记下，关闭多路播放后由其回调再弹下播页
                module.hasMultiPlayer = true

                module.playerService?.overlay?.hide()
                return
            }
            // The event must be non-null here because its source is read with !!.
            module.showLiveOverPage(event?.notify ?: "", event!!.source)
            // After showing, a room still in landscape is asked to turn to portrait.
            if (module.shouldTurnToPortrait) {
                module.eventBus.post(TurnToPortraitEvent())
            }
        }

        private fun handleLiveAuthEvent(module: AudRoseLiveOverModule, event: LiveAuthEvent) {
            module.hideLiveOver()
        }
    }
}
