/*
 * Keeps one playback progress controller per media source and forwards player lifecycle calls to
 * it. bindProgressController runs on init and again on each prepare. It builds a key from the
 * player params' type, vid and streamId, and replaces the controller only when that key changes,
 * resetting the old one first. Subclasses supply the progress accessory through
 * createProgressAccessory. The pause, stop, error, idle, playing, destroy, screen-mode and seek
 * hooks pass through to the current controller and do nothing while it is null.
 */
package com.tencent.ilive.audiencepages.room.bizmodule.playeraccessories

import com.tencent.ilive.audiencepages.room.bizmodule.playeraccessories.progress.LiveProgressController
import com.tencent.ilive.audiencepages.room.bizmodule.playeraccessories.progress.NormalProgressController
import com.tencent.ilive.audiencepages.room.bizmodule.playeraccessories.progress.PlaybackProgressListener
import com.tencent.ilive.base.model.ModelUtils
import com.tencent.ilive.base.model.NewsRoomInfoHelper
import com.tencent.ilive.commonpages.room.basemodule.BaseAccessoryModule
import com.tencent.ilive.playeraccessorycomponent_interface.PlayerAccessory
import com.tencent.ilive.playeraccessorycomponent_interface.accessory.ProgressAccessory
import com.tencent.news.utils.platform.ScreenUtils

abstract class BaseProgressControllerModule : BaseAccessoryModule() {
    /**
     * This is null until the first bind, and is set back to null for picture-text live rooms.
     */
    @JvmField
    var progressController: PlaybackProgressListener? = null
    /**
     * This is the key of the source the controller was built for. Each bind compares against it to
     * skip rebuilding.
     */
    @JvmField
    var currentSourceKey: String? = null

    abstract fun createProgressAccessory(
            accessories: PlayerAccessory,
        ): ProgressAccessory?

    override fun onDestroy() {
        super.onDestroy()
        progressController?.onDestroy()
    }

    override fun onError() {
        super.onError()
        progressController?.onError()
    }

    override fun onPause() {
        super.onPause()
        progressController?.onPause()
    }

    override fun onPrepared() {
        super.onPrepared()
        // Binding again here picks up a source change. The key check inside makes it return early
        // for the same source.
        accessoryComponent?.let { bindProgressController(it) }
        progressController?.onPrepared()
    }

    override fun onStop() {
        super.onStop()
        progressController?.onStop()
    }

    override fun onScreenModeChanged(isLand: Boolean) {
        super.onScreenModeChanged(isLand)
        progressController?.refreshUi()
    }

    fun onSeekEnabledChanged(enabled: Boolean) {
        progressController?.setSeekEnabled(enabled)
    }

    override fun onInit(accessory: PlayerAccessory) {
        super.onInit(accessory)
        bindProgressController(accessory)
    }

    fun bindProgressController(accessory: PlayerAccessory) {
        val progressAccessory = createProgressAccessory(accessory)
        val params = playerService?.params
        val sourceKey = params?.let { "${it.type}:${it.vid}:${it.streamId}" }
        // Type-zero params in a picture-text live room get no progress bar. The accessory is
        // hidden, any controller is reset and dropped, and the key is still recorded.
        if (ModelUtils.isTypeZero(params) && guestUseCase?.newsRoomInfo?.let { NewsRoomInfoHelper.isPicTextLive(it) } == true) {
            progressAccessory?.hide()
            progressController?.reset()
            progressController = null
            currentSourceKey = sourceKey
            return
        }
        if (sourceKey == currentSourceKey) {
            return
        }
        currentSourceKey = sourceKey
        progressController?.reset()
        // Type-zero params get a LiveProgressController, configured by whether real-time playback
        // is disabled for the room. Everything else, including null params, gets a
        // NormalProgressController.
        progressController = if (params != null && ModelUtils.isTypeZero(params)) {
            LiveProgressController(NewsRoomInfoHelper.isRealTimePlaybackDisabled(guestUseCase.newsRoomInfo))
        } else {
            NormalProgressController()
        }
        progressAccessory?.setOnSeekBarChangeListener(progressController!!)
        progressController?.bind(progressAccessory, eventBus, playerService)
        // Seeking starts enabled only when the screen rotation type is 0.
        progressController?.setSeekEnabled(ScreenUtils.getScreenRotationType() == 0)
    }

    override fun onIdle() {
        super.onIdle()
        progressController?.onPlaybackEnded()
    }

    override fun onPlaying() {
        super.onPlaying()
        progressController?.onPlaybackStarted()
    }
}
