/*
 * Drives the player's play/pause accessories. onInit fetches the playback and reportable playback
 * components and gives each a click handler that turns the current player state into start, pause
 * or resume calls on playerService. Visibility follows isPlaybackAvailable and is recomputed on
 * init, prepare, hide and player-params update events. onPlayerStateChanged pushes the paused or
 * resumed look to the accessories.
 */
package com.tencent.ilive.audiencepages.room.bizmodule.playeraccessories

import com.tencent.falco.base.libapi.hostproxy.ProxyHost
import com.tencent.ilive.base.model.ModelUtils
import com.tencent.ilive.base.model.NewsRoomInfoHelper
import com.tencent.ilive.commonpages.room.basemodule.BaseAccessoryModule
import com.tencent.ilive.pages.room.events.PlayerDataParamsUpdateEvent
import com.tencent.ilive.playeraccessorycomponent_interface.PlayerAccessory
import com.tencent.ilive.playeraccessorycomponent_interface.accessory.PlayableAccessory
import com.tencent.ilive.playeraccessorycomponent_interface.accessory.PlaybackAccessory
import com.tencent.ilive.playeraccessorycomponent_interface.accessory.ReportablePlaybackAccessory
import com.tencent.ilivesdk.newsavplayerbuilderservice_interface.PlayerState

class PlayButtonModule : BaseAccessoryModule() {
    @JvmField
    var playbackAccessory: PlaybackAccessory? = null
    @JvmField
    var reportablePlaybackAccessory: ReportablePlaybackAccessory? = null
    /**
     * Holds whatever getComponent returned, nulls included, so every loop over it uses safe calls;
     * onInit appends to it without clearing it.
     */
    @JvmField
    var accessories = ArrayList<PlayableAccessory?>()

    override fun onPrepared() {
        super.onPrepared()
        updateButtonVisibility()
    }

    override fun onHide(isDestroy: Boolean) {
        super.onHide(isDestroy)
        updateButtonVisibility()
    }

    override fun onInit(playerAccessory: PlayerAccessory) {
        super.onInit(playerAccessory)
        playbackAccessory = playerAccessory.getComponent(PlaybackAccessory::class.java)
        reportablePlaybackAccessory =
            playerAccessory.getComponent(ReportablePlaybackAccessory::class.java)

        accessories.add(playbackAccessory)
        accessories.add(reportablePlaybackAccessory)

        // setupAccessory hides each accessory first, and updateButtonVisibility runs after it, so
        // the visibility result decides the final state.
        forEachAccessory { setupAccessory(it) }
        updateCurrentState()
        updateButtonVisibility()

        // Player params can change after init, so visibility is re-evaluated on each update event.
        getEventBus().subscribe(
            PlayerDataParamsUpdateEvent::class.java, {
                updateButtonVisibility()
            }
        )
    }

    // Shown for matching player params, or when the room allows playback and a playback time is known.
    fun isPlaybackAvailable(): Boolean {
        // Elvis binds tighter than || and &&, so this reads (params match) || (not disabled &&
        // time > 0); e.g. null params, playback enabled and playBackTimeSec 30 gives true, while 0
        // gives false.
        return (
            playerService?.params?.let { ModelUtils.isTypeOne(it) } ?: false ||
                !NewsRoomInfoHelper.isRealTimePlaybackDisabled(guestUseCase.newsRoomInfo) &&
                (playerService?.videoInfo?.playBackTimeSec ?: 0L) > 0
            )
    }

    fun forEachAccessory(action: (PlayableAccessory?) -> Unit) = accessories.forEach {
        action.invoke(it)
    }

    fun setupAccessory(e: PlayableAccessory?) {
        e?.setOnClickListener {
            // Stopped or errored players call startAuthPlay; otherwise prepared calls pausePlay
            // and playing calls resumePlay, and any other state, such as buffering, leaves the
            // click without effect.
            if (isStop() || isError()) {
                playerService?.startAuthPlay()
            } else {
                if (isPrepared()) {
                    playerService?.pausePlay()
                } else if (isPlaying()) {
                    playerService?.resumePlay()
                }
            }
        }
        // The reporter is null when no ProxyHost service is registered.
        e?.setReporter(serviceContainer.getService(ProxyHost::class.java)?.navigator)
        e?.hide()
    }

    fun updateButtonVisibility() {
        if (isPlaybackAvailable()) {
            forEachAccessory { it?.show() }
        } else {
            forEachAccessory { it?.hide() }
        }
    }

    fun updateCurrentState() {
        // Prepared and buffering show the paused look; playing, stopped and error show the resumed
        // look; any other state falls back to paused.
        if (isPrepared() || isBuffering()) {
            forEachAccessory { it?.pause(false) }
        } else if (isPlaying()) {
            forEachAccessory { it?.resume(false) }
        } else if (isStop()) {
            forEachAccessory { it?.resume(false) }
        } else if (isError()) {
            forEachAccessory { it?.resume(false) }
        } else {
            forEachAccessory { it?.pause(false) }
        }
    }

    override fun onPlayerStateChanged(state: PlayerState) {
        super.onPlayerStateChanged(state)
        updateCurrentState()
    }
}
