/*
 * Runs the room's anchor hall panel. onCreate builds the hall component over a view stub and
 * creates a loader that uses the HTTP service. The loader's success and error callbacks feed the
 * component, and loading starts with the room's cmsid. onShow caches the video player and hands
 * the current room info to the component. onHide tells the component the room was exited and stops
 * the loader.
 */
package com.tencent.ilive.commonpages.room.basemodule

import android.content.Context
import android.view.View
import android.view.ViewStub
import com.tencent.falco.base.libapi.http.HttpInterface
import com.tencent.ilive.anchorhallcomponent.AnchorHallLoader
import com.tencent.ilive.anchorhallcomponent_interface.AnchorHallCallback
import com.tencent.ilive.base.model.LiveAnchorHallInfo
import com.tencent.ilive.base.model.SingleAnchorPublishInfo
import com.tencent.ilive.enginemanager.EngineManager
import com.tencent.ilive.live_base.LiveBaseIdsB
import com.tencent.ilive.pages.room.bizmodule.RoomBizModule
import com.tencent.ilive.pages.room.events.AnchorHallMsgUpdateEvent
import com.tencent.ilive.pages.room.events.AnchorScrollToTopEvent
import com.tencent.ilivesdk.newsavplayerbuilderservice_interface.NewsVideoPlayer

class AnchorHallModule : RoomBizModule() {

    private var anchorHallComponent: AnchorHallCallback? = null
    private var anchorHallController: AnchorHallLoader? = null
    private var playerService: NewsVideoPlayer?=null

    override fun onCreate(context: Context?) {
        super.onCreate(context)
        anchorHallComponent = componentManager()
                .forType(AnchorHallCallback::class.java)
                .view(rootView().findViewById<View>(LiveBaseIdsB.anchor_half_stub) as ViewStub)
                .build()
        // Both callbacks pass isFirst and isCache through unchanged. On error the component gets
        // no info, only the flags that decide whether the hall stays visible.
        anchorHallController = AnchorHallLoader(EngineManager.getInstance().serviceContainer().getService(HttpInterface::class.java), object : AnchorHallLoader.Callback2 {
            override fun onError(code: Int, msg: String?, isFirst: Boolean,isCache: Boolean) {
                getLogger().e("ANCHOR_HALL_MODULE", "直播间数据错误：code=$code, msg=$msg")
                anchorHallComponent?.setAnchorHallVisible(isFirst,isCache)
            }

            override fun onSuccess(info: LiveAnchorHallInfo, isFirst: Boolean,isCache: Boolean) {
                anchorHallComponent?.showAnchorHallInfo(info,isFirst,isCache)
            }
        })
        // Falls back to an empty cmsid when the use case, room info, base info or cmsid is null.
        // The same captured value is used both for restart and for the exit action's reload.
        val cmsid = guestUseCase?.newsRoomInfo?.baseInfo?.cmsid?:""
        anchorHallController?.restart(cmsid)
        anchorHallComponent?.setExitAction {
            anchorHallController?.loadPage(cmsid)
        }
        // A selected publish item is forwarded on the event bus only while the player is full
        // screen.
        anchorHallComponent?.setOnPublishSelectedListener { info: SingleAnchorPublishInfo, position: Int ->
            if (playerService?.isFullScreen == true) {
                eventBus().post(AnchorHallMsgUpdateEvent(info,position))
            }
        }
        // A scroll-to-top event anywhere in the room refreshes the hall.
        eventBus().subscribe(AnchorScrollToTopEvent::class.java) {
            anchorHallComponent?.refreshAnchorHall()
        }
    }

    override fun onShow(isInit: Boolean) {
        super.onShow(isInit)
        playerService = serviceContainer().getService(NewsVideoPlayer::class.java)
        anchorHallComponent?.let { component ->
            guestUseCase?.let { useCase ->
                useCase.newsRoomInfo?.let { roomInfo ->
                    component.onNewsRoomInfoUpdated(roomInfo)
                }
            }
        }
    }

    override fun onHide(isDestroy: Boolean) {
        super.onHide(isDestroy)
        anchorHallComponent?.onExitRoom()
        // The loader is stopped on every hide, whether or not isDestroy is set.
        anchorHallController?.stop()
    }
}
