/*
 * Shows the emotion-barrage panel in an audience room and keeps its visibility in step with a
 * disabled flag. The panel is built once the view exists, and whatever it sends is turned into
 * chat-message events. On room entry the barrage service is asked to send for the room id and
 * report exposure. The flag starts from the room info, and a disable-chat event or a room push
 * changes it and writes it back to the room info.
 */
package com.tencent.ilive.audiencepages.room.bizmodule

import com.tencent.falco.base.libapi.hostproxy.ProxyHost
import com.tencent.ilive.base.model.NewsRoomInfoHelper
import com.tencent.ilive.emotionbarragemodulecomponent_interface.EmotionBarrageComponent
import com.tencent.ilive.emotionbarragemodulecomponent_interface.EmotionBarrageListener
import com.tencent.ilive.pages.room.bizmodule.RoomBizModule
import com.tencent.ilive.pages.room.events.DisableChatEvent
import com.tencent.ilive.pages.room.events.SendChatMessageEvent
import com.tencent.ilivesdk.newsliveroompushservice_interface.RoomPushListener
import com.tencent.ilivesdk.newsliveroompushservice_interface.RoomPushService
import com.tencent.ilivesdk.roomemotionbarrageservice_interface.RoomEmotionBarrageService
import com.tencent.news.res.R

class EmotionBarrageModule : RoomBizModule() {
    private var emotionBarrageView: EmotionBarrageComponent? = null
    private var emotionBarrageService: RoomEmotionBarrageService? = null
    private var chatDisabled = false

    private fun setChatDisabled(newValue: Boolean) {
        chatDisabled = newValue
        refreshChatDisabled()
    }

    /**
     * Passes the flag to setBarrageVisible with the same value; before the panel is built, only
     * the flag changes.
     */
    protected fun refreshChatDisabled() {
        if (chatDisabled) {
            emotionBarrageView?.setBarrageVisible(true)
        } else {
            emotionBarrageView?.setBarrageVisible(false)
        }
    }

    override fun onViewCreated() {
        super.onViewCreated()
        emotionBarrageView = (componentFactory.findComponent(EmotionBarrageComponent::class.java).bindTo(rootView.findViewById(R.id.emotion_barrage_view)).build() as EmotionBarrageComponent?)?.apply {
            this.setNewsReporter(services.getService(ProxyHost::class.java)?.navigator)
        }
        emotionBarrageView?.setEmotionListener(object : EmotionBarrageListener {
            override fun onSendEmotionBarrage(content: String, fileName: String) {
                // Only the content is forwarded, as an ordinary chat message on the event bus.
                eventBus.post(SendChatMessageEvent(content))
            }
        })
        eventBus.subscribe(DisableChatEvent::class.java) {
            // The value is also stored in the room info, so a later onEnterRoom reads it back as
            // disabled.
            NewsRoomInfoHelper.setEmotionBarrageDisabled(guestUseCase.newsRoomInfo, true)
            setChatDisabled(true)
        }
    }

    override fun onEnterRoom(forPlayBack: Boolean) {
        super.onEnterRoom(forPlayBack)
        // 进入直播间的时候
        emotionBarrageService = services.getService(
            RoomEmotionBarrageService::class.java
        )
        // The exposure report falls back to an empty map and 5000 if the service reference is
        // null.
        emotionBarrageService?.sendEmotionBarrage(NewsRoomInfoHelper.getRoomId(guestUseCase.newsRoomInfo)) {
            emotionBarrageView?.reportExposure(
                emotionBarrageService?.getEmotionCodeToUrlMap() ?: emptyMap(),
                emotionBarrageService?.getCdRemainingTime() ?: 5000L
            )
        }
        setChatDisabled(NewsRoomInfoHelper.isEmotionBarrageDisabled(guestUseCase.newsRoomInfo))

        // 表情弹幕改变
        services.getService(RoomPushService::class.java).addPushListener(object : RoomPushListener {
            override fun setDisableEmotionBarrage(value: Boolean) {
                super.setDisableEmotionBarrage(value)

                // The room info is updated before the view, so both hold the pushed value.
                NewsRoomInfoHelper.setEmotionBarrageDisabled(guestUseCase.newsRoomInfo, value)
                setChatDisabled(value)
            }
        })
    }
}
