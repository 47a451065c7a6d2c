/*
 * Controls the two cast buttons on the player and reports whether casting is available through the
 * event bus. onInit wires the clicks, tags both views for exposure reporting and computes the
 * initial visibility. The plain button posts a CastEvent; the screen button first posts a screen
 * switch request and then a CastEvent. updateCastVisibility also runs on show and when playback
 * starts. Only the onPlaying path posts CastStateEvent with the computed result, while stop and
 * error post CastStateEvent(false).
 */
package com.tencent.ilive.audiencepages.room.bizmodule.playeraccessories

import android.view.View
import com.tencent.ilive.audiencepages.room.events.SwitchScreenChangeRequestEvent
import com.tencent.ilive.commonpages.room.basemodule.BaseAccessoryModule
import com.tencent.ilive.pages.room.events.CastEvent
import com.tencent.ilive.pages.room.events.CastStateEvent
import com.tencent.ilive.playeraccessorycomponent_interface.PlayerAccessory
import com.tencent.ilive.playeraccessorycomponent_interface.accessory.ExposedViewAccessory
import com.tencent.ilive.playeraccessorycomponent_interface.accessory.ViewAccessory
import com.tencent.ilivesdk.newsavplayerbuilderservice_interface.PlayRequest
import com.tencent.news.autoreport.reportView
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.ilive.base.model.ModelUtils
import com.tencent.ilive.base.model.NewsRoomInfoHelper
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class BaseCastModule : BaseAccessoryModule() {

    override fun onShow(isPortrait: Boolean) {
        super.onShow(isPortrait)
        updateCastVisibility()
    }

    override fun onPlaying() {
        updateCastVisibility(true)
    }

    override fun onStop() {
        getEventBus().post(CastStateEvent(false))
    }

    override fun onError() {
        getEventBus().post(CastStateEvent(false))
    }

    override fun onInit(accessory: PlayerAccessory) {
        super.onInit(accessory)
        // Listeners attach to the accessories' views; a missing accessory or view leaves that
        // button without a handler.
        getCastButton()?.view?.setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            getEventBus().post(CastEvent())
            EventCollector.getInstance().onViewClicked(it)
        }
        getCastScreenButton()?.view?.setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            // The screen switch request is posted before the cast request, and this order is kept.
            getEventBus().post(SwitchScreenChangeRequestEvent(false))
            getEventBus().post(CastEvent())
            EventCollector.getInstance().onViewClicked(it)
        }
        getCastButton()?.view?.reportView("em_cast_screen")
        getCastScreenButton()?.view?.reportView("em_cast_screen")
        updateCastVisibility()
    }

    /**
     * 根据配置和房间信息更新投屏按钮的显示，[playing] 为 true 时同时发送投屏状态
     */
    fun updateCastVisibility(playing: Boolean = false) {
        // Params that are not a PlayRequest become null before the type check.
        val isVod = ModelUtils.isTypeZero(getPlayerService()?.params as? PlayRequest)
        var needShow = isVod && NewsRoomInfoHelper.isRoseLive(guestUseCase.getNewsRoomInfo()) && isCastRemoteEnabled()
        // When this flag is true, which is its default, needShow is recomputed and the VOD and
        // rose-live result is discarded. For example, a non-personal live room with remote cast
        // enabled shows the buttons even when it is not VOD.
        if (RDConfig.getBoolean("enable_vod_cast", true)) {
            needShow = NewsRoomInfoHelper.isNotPersonalLive(guestUseCase.getNewsRoomInfo()) && isCastRemoteEnabled()
        }
        val button = getCastButton()?.view
        if (needShow) {
            // Visibility is written only when it differs from the current value, and both buttons
            // follow the same needShow.
            if (button != null && button.visibility != View.VISIBLE) {
                button.visibility = View.VISIBLE
            }
        } else {
            if (button != null && button.visibility != View.GONE) {
                button.visibility = View.GONE
            }
        }
        val screenButton = getCastScreenButton()?.view
        if (needShow) {
            if (screenButton != null && screenButton.visibility != View.VISIBLE) {
                screenButton.visibility = View.VISIBLE
            }
        } else {
            if (screenButton != null && screenButton.visibility != View.GONE) {
                screenButton.visibility = View.GONE
            }
        }
        // Only onPlaying passes true, so show and init update the views without posting a state
        // event.
        if (playing) {
            getEventBus().post(CastStateEvent(needShow))
        }
    }

    fun getCastButton(): ViewAccessory? {
        return getAccessoryComponent()?.getComponent(ViewAccessory::class.java)
    }

    fun getCastScreenButton(): ExposedViewAccessory? {
        return getAccessoryComponent()?.getComponent(ExposedViewAccessory::class.java)
    }
}
