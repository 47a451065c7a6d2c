/*
 * Wires a quick-comment banner and a location comment component into the room layout, each built
 * from a view in rootView by findComponent. Once the emotion barrage service reports ready,
 * onInflateComponent fills both components and turns picks from either of them into
 * SendChatMessageEvent posts on the event bus. The chat-disable state reaches both components
 * three ways: from room info on each layout update, from a push listener registered once, and from
 * DisableChatEvent. The swift-comment effect event pauses and resumes the banner.
 */
package com.tencent.ilive.audiencepages.room.bizmodule

import com.tencent.ilive.base.model.NewsRoomInfoHelper
import com.tencent.ilive.commonpages.room.basemodule.BaseLayoutModule
import com.tencent.ilive.liveswiftcommentbannercomponent_interface.SwiftCommentBanner
import com.tencent.ilive.locationswiftcommentcomponent_interface.LocationSwiftCommentComponent
import com.tencent.ilive.pages.room.events.DisableChatEvent
import com.tencent.ilive.pages.room.events.LiveSwiftCommentEffectEvent
import com.tencent.ilive.pages.room.events.SendChatMessageEvent
import com.tencent.ilive.uicomponent.UIOuter
import com.tencent.ilivesdk.newsliveroompushservice_interface.RoomPushListener
import com.tencent.ilivesdk.newsliveroompushservice_interface.RoomPushService
import com.tencent.ilivesdk.roomemotionbarrageservice_interface.RoomEmotionBarrageService
import com.tencent.livesdk.minisdkdepend.EventBus

class LiveSwiftCommentBannerModule : BaseLayoutModule() {

    private var commentBanner: SwiftCommentBanner? = null
    private var barrageService: RoomEmotionBarrageService? = null
    private var locationCommentComponent: LocationSwiftCommentComponent? = null
    /**
     * Guards the push listener registration in onUpdateLayout, because that method runs on every
     * layout update.
     */
    private var pushListenerAdded = false

    override fun onUpdateLayout(isSystemChanged: Boolean) {
        super.onUpdateLayout(isSystemChanged)

        // Room info is read again on each layout update, so both components follow its current
        // flags. The safe calls make this a no-op while the components are still null.
        var isChatDisabled = NewsRoomInfoHelper.isChatDisabled(guestUseCase.getNewsRoomInfo())
        var isLoctionCheckInDisabled =
            NewsRoomInfoHelper.isLocationCheckInDisabled(guestUseCase.getNewsRoomInfo())
        locationCommentComponent?.setDisableChat(isChatDisabled)
        locationCommentComponent?.setBarrageEnabled(isLoctionCheckInDisabled)
        commentBanner?.setDisableChat(isChatDisabled)

        // The push listener is added on the first layout update only, so push-driven chat toggles
        // reach both components once.
        if (!pushListenerAdded) {
            pushListenerAdded = true
            roomEngine.getService(RoomPushService::class.java).addPushListener(object :
                RoomPushListener {
                override fun setDisableChat(disable: Boolean) {
                    locationCommentComponent?.setDisableChat(disable)
                    commentBanner?.setDisableChat(disable)
                }
            })
        }
    }

    override fun onInflateComponent() {
        super.onInflateComponent()
        commentBanner = findComponent(
            SwiftCommentBanner::class.java,
            EventBus.SWIFT_COMMENT_BANNER_VIEW_ID
        )

        locationCommentComponent = findComponent(
            LocationSwiftCommentComponent::class.java,
            EventBus.LOCATION_COMMENT_VIEW_ID
        )

        barrageService = roomEngine.getService(RoomEmotionBarrageService::class.java)

        // The quick barrage list and the location barrage are read only inside this callback, so
        // nothing is added to the components until the service is ready.
        barrageService?.setOnReadyListener {
            barrageService?.getQuickBarrageList()?.let { list -> commentBanner?.addQuickBarrages(list) }

            // A text barrage sends its text and any other barrage sends its emotion_code, so both
            // kinds reach chat through the same event.
            commentBanner?.setBarrageFilter { info ->
                eventBus.post(
                    SendChatMessageEvent(
                        if (info.isText())
                            info.getText()
                        else
                            info.emotion_code
                    )
                )
                return@setBarrageFilter true
            }

            locationCommentComponent?.setMessageFilter { comment ->
                eventBus.post(
                    SendChatMessageEvent(
                        comment
                    )
                )
                return@setMessageFilter true
            }

            barrageService?.getLocationBarrage()?.let { locationBarrage ->
                locationCommentComponent?.setBarrageInfo(locationBarrage)
            }
        }

        // A starting effect deactivates the banner, and every other state of the event reactivates
        // it.
        eventBus.subscribe(LiveSwiftCommentEffectEvent::class.java) { event ->
            if (event.isStart()) {
                commentBanner?.deactive()
            } else {
                commentBanner?.active()
            }
        }

        // The event's content is not read, so each DisableChatEvent disables chat on both
        // components and cannot turn it back on.
        eventBus.subscribe(DisableChatEvent::class.java) {
            locationCommentComponent?.setDisableChat(true)
            locationCommentComponent?.setBarrageEnabled(true)
            commentBanner?.setDisableChat(true)
        }
    }

    /**
     * Builds a new component of class c bound to the view with this id under rootView.
     */
    fun <T : UIOuter> findComponent(c: Class<T>, id: Int): T {
        return componentFactory.forClass(c).withView(rootView.findViewById(id)).build()
    }

}
