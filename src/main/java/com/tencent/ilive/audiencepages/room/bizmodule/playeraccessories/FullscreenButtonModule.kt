/*
 * Shows or hides the player's fullscreen accessory and turns a tap on it into a request to switch
 * to landscape. onInit sends the accessory's click and the overlay's view-ready callback to one
 * shared listener, then subscribes to room bus events. Most of those events only re-run
 * updateVisibility. Pre-ad events first set or clear the preAdPlaying flag, and screen-change
 * requests pass their own landscape value to switchOrientation. updateVisibility also runs once at
 * the end of onInit, so the button starts in the right state before any event arrives.
 */
package com.tencent.ilive.audiencepages.room.bizmodule.playeraccessories

import android.view.View
import com.tencent.ilive.audiencepages.room.events.PreAdStateEvent
import com.tencent.ilive.audiencepages.room.events.SwitchScreenChangeRequestEvent
import com.tencent.ilive.base.event.LiveAuthEvent
import com.tencent.ilive.base.model.NewsRoomInfoHelper
import com.tencent.ilive.pages.room.events.AccessoryVisibilityClickEvent
import com.tencent.ilive.pages.room.events.LiveAccessoryClickType
import com.tencent.ilive.pages.room.events.PlayerDataParamsUpdateEvent
import com.tencent.ilive.pages.room.events.PlayerStateEvent
import com.tencent.ilive.pages.room.events.TVKPlayerStateEvent
import com.tencent.ilive.pages.room.events.VideoMetaChangeEvent
import com.tencent.ilive.playeraccessorycomponent_interface.PlayerAccessory
import com.tencent.ilive.playeraccessorycomponent_interface.accessory.NewsAccessory
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import java.util.concurrent.atomic.AtomicBoolean

class FullscreenButtonModule : BaseScreenSwithModule() {

    /**
     * Null until onInit runs. Every use is null-safe, so without a NewsAccessory component the
     * module posts and switches nothing from the button.
     */
    private var fullscreenAccessory: NewsAccessory? = null
    /**
     * Set only by a pre-ad start event and cleared only by a pre-ad end event. Any other pre-ad
     * state leaves it unchanged.
     */
    private var preAdPlaying: AtomicBoolean = AtomicBoolean(false)

    override fun onInit(playerAccessory: PlayerAccessory) {
        super.onInit(playerAccessory)
        fullscreenAccessory = playerAccessory.getComponent(NewsAccessory::class.java)
        fullscreenAccessory?.setNewsReporter(this.hostProxy)

        // The button and the overlay share this listener, so both post the same click-type event
        // before switching to landscape.
        val onClickListener: (View) -> Unit = {
            eventBus.post(AccessoryVisibilityClickEvent().apply {
                type = LiveAccessoryClickType.TYPE_CLICK_ACCESSORY
            })
            switchOrientation(true)
        }

        // The button's clicks are reported to EventCollector before and after the listener runs.
        fullscreenAccessory?.setOnClickListener {
            onFullscreenClick(onClickListener, it)
        }
        // The overlay gets the bare listener, so its taps skip the EventCollector reporting.
        playerService?.overlay?.setOnViewReady(onClickListener)

        eventBus.subscribe(SwitchScreenChangeRequestEvent::class.java) {
            onSwitchScreenChangeRequest(it)
        }
        eventBus.subscribe(PreAdStateEvent::class.java) {
            onPreAdState(it)
        }
        eventBus.subscribe(VideoMetaChangeEvent::class.java) {
            onVideoMetaChange(it)
        }
        eventBus.subscribe(LiveAuthEvent::class.java) {
            onLiveAuth(it)
        }
        eventBus.subscribe(PlayerStateEvent::class.java) {
            onPlayerState(it)
        }
        eventBus.subscribe(TVKPlayerStateEvent::class.java) {
            onTvkPlayerState(it)
        }
        eventBus.subscribe(PlayerDataParamsUpdateEvent::class.java) {
            onPlayerDataParamsUpdate(it)
        }

        updateVisibility()
    }

    private fun onPlayerDataParamsUpdate(it: PlayerDataParamsUpdateEvent) {
        updateVisibility()
    }

    private fun onPreAdState(preAdStateEvent: PreAdStateEvent) {
        // An event that is neither a start nor an end keeps the flag as it is but still refreshes
        // visibility.
        if (preAdStateEvent.isStart()) {
            preAdPlaying.set(true)
        } else if (preAdStateEvent.isEnd()) {
            preAdPlaying.set(false)
        }
        updateVisibility()
    }

    private fun onVideoMetaChange(it: VideoMetaChangeEvent) {
        updateVisibility()
    }

    private fun onLiveAuth(liveAuthEvent: LiveAuthEvent) {
        updateVisibility()
    }

    private fun onPlayerState(playerStateEvent: PlayerStateEvent) {
        updateVisibility()
    }

    private fun onTvkPlayerState(tvkStateEvent: TVKPlayerStateEvent) {
        updateVisibility()
    }

    /**
     * Unlike the button, which always asks for landscape, the direction here comes from the event,
     * so this can also switch back to portrait.
     */
    private fun onSwitchScreenChangeRequest(it: SwitchScreenChangeRequestEvent) {
        switchOrientation(it.landscape)
    }

    /**
     * The personal-live, non-portrait rule is checked first and wins over the ad, lock and
     * playback checks. Otherwise the button is hidden during a pre-ad, while locked, or when the
     * player is neither playing nor paused. For example, with no pre-ad, not locked and isPaused
     * true, the button is shown.
     */
    private fun updateVisibility() {
        val newsRoomInfoData = roomDataStore?.newsRoomInfo
        // A personal live that is not a portrait video always shows the button
        if (roomDataStore != null && newsRoomInfoData != null &&
            NewsRoomInfoHelper.isPersonalLive(newsRoomInfoData) &&
            !(roomDataStore != null && newsRoomInfoData != null && NewsRoomInfoHelper.isPortraitVideo(newsRoomInfoData))) {
            fullscreenAccessory?.setVisible(true)
            return
        }
        // A null playerService makes both the isPlaying and isPaused checks fail, so the button is
        // hidden unless the personal-live rule already returned.
        if (preAdPlaying.get() == true ||
            playerService?.isLocked == true ||
            (playerService?.isPlaying != true && playerService?.isPaused != true)) {
            fullscreenAccessory?.setVisible(false)
        } else {
            fullscreenAccessory?.setVisible(true)
        }
    }

    companion object {

        /**
         * Runs the listener between EventCollector's before-click and after-click calls, in that
         * order.
         */
        private fun onFullscreenClick(listener: (View) -> Unit, view: View) {
            EventCollector.getInstance().onViewClickedBefore(view)
            listener(view)
            EventCollector.getInstance().onViewClicked(view)
        }
    }
}
