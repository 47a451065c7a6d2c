/*
 * Decides whether the small-window close view is shown and tells the room whether
 * picture-in-picture is enabled. The init, show, stop and playing hooks, plus each overlay text
 * callback, all call updatePipVisibility. That method recomputes the rule from player, host and
 * room state, toggles the view and posts a PipEnableEvent. The view is fetched again through
 * pipAccessory on each call, so nothing is cached between calls.
 */
package com.tencent.ilive.audiencepages.room.bizmodule.playeraccessories

import android.view.View
import com.tencent.falco.base.libapi.hostproxy.ProxyHost
import com.tencent.ilive.base.model.NewsRoomInfoHelper
import com.tencent.ilive.commonpages.room.basemodule.BaseAccessoryModule
import com.tencent.ilive.pages.room.events.PipEnableEvent
import com.tencent.ilive.pages.room.events.RoomCloseEvent
import com.tencent.ilive.playeraccessorycomponent_interface.PlayerAccessory
import com.tencent.ilive.playeraccessorycomponent_interface.accessory.ViewProvider
import com.tencent.ilivesdk.newsavplayerbuilderservice_interface.isBlocked
import com.tencent.news.autoreport.reportExposure
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class BasePipModule : BaseAccessoryModule() {
    override fun onStop() {
        super.onStop()
        updatePipVisibility()
    }

    override fun onShow(isLandscape: Boolean) {
        super.onShow(isLandscape)
        // Visibility is checked again whenever the overlay reports text, not only at show time.
        playerService?.overlay?.setOnTextListener {
            refreshPipVisibility()
        }
        updatePipVisibility()
    }

    override fun onInit(accessory: PlayerAccessory) {
        super.onInit(accessory)
        // 处理小屏时的关闭事件
        pipAccessory?.getView()?.setOnClickListener {
            // The collector's before and after hooks wrap the close event so the click report
            // surrounds it.
            EventCollector.getInstance().onViewClickedBefore(it)
            eventBus.post(
                RoomCloseEvent(
                    8
                )
            )
            EventCollector.getInstance().onViewClicked(it)
        }
        pipAccessory?.getView()?.reportExposure("em_video_small")
        updatePipVisibility()
    }

    fun updatePipVisibility() {
        val isBlocked = isBlocked(playerService)
        // A missing page host, or an absent disable_pip extra, counts as not disabled.
        val isDisablePip = isBlocked || getPageHost()?.intent?.getBooleanExtra("disable_pip", false) == true
        val roomEngine = getRoomEngine()
        val isPlayingExchanged = roomEngine?.getService(ProxyHost::class.java)?.playerState?.isStopped == true
        // Example: the player is stopped, not full screen, playback is not allowed for the room,
        // and the player is neither prepared nor blocked, so the result is true and the view
        // becomes VISIBLE. Once isPrepared turns true, the result is false and the view goes GONE.
        var visibility = isPlayingExchanged && playerService?.isFullScreen != true && !NewsRoomInfoHelper.isPlaybackAllowed(guestUseCase.newsRoomInfo) && !(playerService?.isPrepared == true || isDisablePip)
        pipAccessory?.getView()?.run {
            if (visibility) {
                if (this.visibility != View.VISIBLE) {
                    this.visibility = View.VISIBLE
                }
            } else {
                if (this.visibility != View.GONE) {
                    this.visibility = View.GONE
                }
            }
        }
        // This is posted on every call, even when the visibility did not change.
        eventBus.post(PipEnableEvent(visibility))
    }

    private fun refreshPipVisibility() {
        updatePipVisibility()
    }

    /**
     * This is resolved on each access and is null when there is no accessory component or it holds
     * no ViewProvider.
     */
    val pipAccessory: ViewProvider?
        get() {
            return accessoryComponent?.getComponent(ViewProvider::class.java)
        }

    override fun onPlaying() {
        updatePipVisibility()
    }
}
