/*
 * Shows or hides the AI caption accessories and lets the viewer turn the player's caption toggle
 * on or off. onInit sets both accessories to the player's current toggle state and gives them one
 * shared click handler. onShow registers a room push listener that writes incoming caption status
 * into the room info. Init, each status push and each player state change all re-run
 * updateVisibility. The accessories are visible when three things hold: the play params are type
 * zero, the player is playing or prepared, and the room info enables captions for the current
 * article.
 */
package com.tencent.ilive.audiencepages.room.bizmodule.playeraccessories

import android.view.View
import com.tencent.ilive.base.model.ModelUtils
import com.tencent.ilive.base.model.NewsRoomInfoHelper
import com.tencent.ilive.commonpages.room.basemodule.BaseAccessoryModule
import com.tencent.ilive.playeraccessorycomponent_interface.PlayerAccessory
import com.tencent.ilive.playeraccessorycomponent_interface.accessory.AccessoryControl
import com.tencent.ilive.playeraccessorycomponent_interface.accessory.LifecycleAccessory
import com.tencent.ilivesdk.newsavplayerbuilderservice_interface.PlayRequest
import com.tencent.ilivesdk.newsavplayerbuilderservice_interface.PlayerState
import com.tencent.ilivesdk.newsliveroompushservice_interface.RoomPushService
import com.tencent.ilivesdk.newsliveroompushservice_interface.StreamCaptionListener
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class BaseAICaptionSwitchModule : BaseAccessoryModule() {
    private var captionListener: StreamCaptionListener? = null

    override fun onShow(isPortrait: Boolean) {
        super.onShow(isPortrait)
        // The caption listener is added on the first onShow only, so repeated shows keep a single
        // listener.
        if (captionListener != null) return
        val listener = object : StreamCaptionListener {
            override fun onCaptionStatus(newsId: String?, status: Int) {
                // The status is stored before updateVisibility runs, so the visibility check reads
                // the value that was just pushed.
                NewsRoomInfoHelper.setStreamCaptionStatus(guestUseCase?.getNewsRoomInfo(), newsId, status)
                updateVisibility()
            }
        }
        captionListener = listener
        getServiceProvider().getService(RoomPushService::class.java).addCaptionListener(listener)
    }

    override fun onInit(accessory: PlayerAccessory) {
        super.onInit(accessory)
        updateVisibility()
        // The value is false when there is no player service or no toggle, so both accessories
        // then start in the off state.
        val enableCaption = getPlayerService()?.adToggle?.isEnabled == true
        getCaptionAccessory()?.updateState(enableCaption)
        getCaptionIconAccessory()?.updateState(enableCaption)
        // Both accessories share this handler, so tapping either one flips the same player toggle,
        // and the click-reporting calls wrap the change.
        val clickListener = View.OnClickListener { view ->
            EventCollector.getInstance().onViewClickedBefore(view)
            val adToggle = getPlayerService()?.adToggle
            adToggle?.let {
                // The toggle is flipped in place. The toast appears only when captions are being
                // turned off, and its text comes from remote config with a built-in fallback.
                val newState = !it.isEnabled
                it.isEnabled = newState
                if (!newState) {
                    ToastHelper2.getInstance().showShort(
                        RDConfig.getString(
                            "live_ai_caption_switch_change_tips", "AI字幕能力由腾讯混元提供"
                        )
                    )
                }
            }
            EventCollector.getInstance().onViewClicked(view)
        }
        getCaptionAccessory()?.setOnClickListener(clickListener)
        getCaptionIconAccessory()?.setOnClickListener(clickListener)
    }

    fun updateVisibility() {
        // This is false when the use case or room info is null. The articleId is passed only when
        // params is a PlayRequest; otherwise null goes to the helper.
        val captionShow = guestUseCase?.getNewsRoomInfo()?.let {
            NewsRoomInfoHelper.isCaptionEnabled(it, (getPlayerService()?.params as? PlayRequest)?.articleId)
        } == true
        // PREPARED counts the same as PLAYING, so the accessories can show before playback frames
        // arrive.
        val isPlaying = getPlayerService()?.playerState == PlayerState.PLAYING
                || getPlayerService()?.playerState == PlayerState.PREPARED

        val visible = ModelUtils.isTypeZero(getPlayerService()?.params) && isPlaying && captionShow
        if (visible) {
            getCaptionAccessory()?.setVisible(true)
            getCaptionIconAccessory()?.setVisible(true)
        } else {
            getCaptionAccessory()?.setVisible(false)
            getCaptionIconAccessory()?.setVisible(false)
        }
    }

    /**
     * The accessory is looked up by type on the accessory component, and the result is null when
     * there is no component.
     */
    fun getCaptionIconAccessory(): LifecycleAccessory? {
        return getAccessoryComponent()?.getComponent(LifecycleAccessory::class.java)
    }

    fun getCaptionAccessory(): AccessoryControl? {
        return getAccessoryComponent()?.getComponent(AccessoryControl::class.java)
    }

    override fun onPlayerStateChanged(newState: PlayerState) {
        updateVisibility()
    }

    /**
     * After the base cleanup, destroy is forwarded to both caption accessories.
     */
    override fun onDestroy() {
        super.onDestroy()
        getCaptionAccessory()?.onDestroy()
        getCaptionIconAccessory()?.onDestroy()
    }
}
