/*
 * Serves as the base for tab pages that run as room boot modules and share events with a separate
 * live-module EventBus. Creation enters the room at once. Setting up module events bridges the bus
 * stored in roomEngine.pending both ways: listed inbound types are re-dispatched here, listed
 * outbound types are sent to that bus, and a ReEnterRoomEvent reloads room data and enters again.
 * The container, holder, pause and destroy hooks stay empty or return null.
 */
package com.tencent.ilive.config

import android.content.Context
import android.view.ViewGroup
import com.tencent.ilive.audiencepages.room.events.DoubleClickHeartEvent
import com.tencent.ilive.audiencepages.room.events.RequestVideoRateChangeEvent
import com.tencent.ilive.audiencepages.room.events.ShowVideoRateEvent
import com.tencent.ilive.audiencepages.room.events.VideoRateChangeEvent
import com.tencent.ilive.base.bizmodule.BizModuleHolder
import com.tencent.ilive.base.event.EventBus
import com.tencent.ilive.base.event.ModuleEventInterface
import com.tencent.ilive.base.model.NewsRoomInfoData
import com.tencent.ilive.pages.room.RoomBootBizModules
import com.tencent.ilive.pages.room.events.AnchorHallMsgUpdateEvent
import com.tencent.ilive.pages.room.events.AnchorScrollToTopEvent
import com.tencent.ilive.pages.room.events.H5BannerEvent
import com.tencent.ilive.pages.room.events.PlayerTouchEvent
import com.tencent.ilive.pages.room.events.ReEnterRoomEvent
import com.tencent.ilive.pages.room.events.RoomCloseEvent

/**
 * Tab版本BootModule
 **/
abstract class BaseTabConfig : RoomBootBizModules() {

    /**
     * These types come in from the live-module bus and are re-dispatched on this module's
     * eventDispatcher. The list shares no type with relayEventTypes, so no event is handed back to
     * the bus it came from.
     */
    val forwardEventTypes: List<Class<out ModuleEventInterface>> = listOf(
            PlayerTouchEvent::class.java,
            DoubleClickHeartEvent::class.java,
            RequestVideoRateChangeEvent::class.java,
            ShowVideoRateEvent::class.java,
            AnchorScrollToTopEvent::class.java
    )
    val relayEventTypes: List<Class<out ModuleEventInterface>> = listOf(
            RoomCloseEvent::class.java,
            VideoRateChangeEvent::class.java,
            H5BannerEvent::class.java,
            AnchorHallMsgUpdateEvent::class.java
    )

    override fun onCreate(context: Context?) {
        super.onCreate(context)
        enterRoom(true)
    }

    override fun onCreateModuleEvent() {
        super.onCreateModuleEvent()
        (roomEngine.pending["live_module_event"] as? EventBus)?.apply {
            forwardEvents(this)
        }
    }

    fun forwardEvents(brother: EventBus) {
        forwardEventTypes.forEach { type ->
            brother.subscribe(type) {
                eventDispatcher.dispatch(it)
            }
        }
        brother.subscribe(ReEnterRoomEvent::class.java) {
            // roomData is refreshed first, so it holds the engine's current values by the time
            // enterRoom(false) runs.
            refreshNewsRoomInfo()
            enterRoom(false)
        }
        relayEventTypes.forEach { type ->
            eventDispatcher.subscribe(type) {
                brother.dispatch(it)
            }
        }
    }

    fun refreshNewsRoomInfo() {
        roomData.roomInfo = roomEngine?.roomInfo
        // newsRoomInfo becomes null when the pending entry is missing or holds another type.
        roomData.newsRoomInfo = roomEngine.pending["news_room_info"] as? NewsRoomInfoData
    }

    override fun onDestroy() {
    }

    override fun getRootContainer(): ViewGroup? {
        return null
    }

    override fun onPause() {
    }

    override fun getBizModuleHolder(): BizModuleHolder? {
        return null
    }

    override fun getPageContainer(): ViewGroup? {
        return null
    }

    override fun getModuleType(): Int {
        return 1
    }
}
