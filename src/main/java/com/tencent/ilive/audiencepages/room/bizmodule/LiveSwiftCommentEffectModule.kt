/*
 * Builds a swift-comment animation component in the room layout and feeds it from two sources: the
 * emotion barrage list, once the barrage service reports it is ready, and push messages on channel
 * 302, which are parsed into SwiftCommentData. When the component starts or ends an animation, the
 * module posts a LiveSwiftCommentEffectEvent with isStart true or false on the event bus. All of
 * this wiring happens in onInflateComponent. The push handler is registered last, after the
 * component and its action handlers have been set.
 */
package com.tencent.ilive.audiencepages.room.bizmodule

import android.widget.FrameLayout
import com.google.protobuf.nano.InvalidProtocolBufferNanoException
import com.google.protobuf.nano.MessageNano
import com.tencent.ilive.commonpages.room.basemodule.BaseLayoutModule
import com.tencent.ilive.liveswiftcommenteffectcomponent_interface.SwiftCommentData
import com.tencent.ilive.liveswiftcommenteffectcomponent_interface.SwiftCommentDataParser
import com.tencent.ilive.liveswiftcommenteffectcomponent_interface.SwiftCommentView
import com.tencent.ilive.pages.room.events.LiveSwiftCommentEffectEvent
import com.tencent.ilivesdk.roomemotionbarrageservice_interface.RoomEmotionBarrageService
import com.tencent.ilivesdk.roompushservice_interface.RoomPushService
import com.tencent.livesdk.minisdkdepend.MiniSdkResIds

/**
 * 快评动画效果
 */
class LiveSwiftCommentEffectModule : BaseLayoutModule() {

    /**
     * Null until onInflateComponent builds it. Every use goes through a safe call, so a call made
     * before then does nothing.
     */
    private var commentEffectComponent: SwiftCommentView? = null
    private var emotionBarrageService: RoomEmotionBarrageService? = null

    /**
     * 服务
     */
    private var roomPushService: RoomPushService? = null

    override fun onInflateComponent() {
        super.onInflateComponent()

        // 快评动画Component
        commentEffectComponent = componentBuilder
            .with(SwiftCommentView::class.java)
            .withView(rootView.findViewById<FrameLayout>(MiniSdkResIds.commentEffectView))
            .let { it.build() as SwiftCommentView? }
        // The animation is built on commentEffectView, while commentLayout is handed to it
        // separately as its container.
        rootView.findViewById<FrameLayout>(MiniSdkResIds.commentLayout).let {
            commentEffectComponent?.setContainer(it)
        }

        emotionBarrageService = services.getService(RoomEmotionBarrageService::class.java)
        // The list is read back from the service when the listener fires, not when it is
        // registered, so the component gets the list that exists once the service is ready.
        emotionBarrageService?.setOnReadyListener {
            commentEffectComponent?.setBarrageList(emotionBarrageService?.getEmotionBarrageList())
        }

        // 快评动画的操作回调
        commentEffectComponent?.setActionHandlers(
            startCallback = {
                // 不需要判空
                eventBus.post(LiveSwiftCommentEffectEvent(isStart = true))
            },
            endCallback = {
                // 不需要判空
                eventBus.post(LiveSwiftCommentEffectEvent(isStart = false))
            })

        this.roomPushService = services.getService(RoomPushService::class.java)
        registerPushListener()

    }

    /**
     * The data is passed on even when it is null. The comment text is set only when the data
     * carries an effect.
     */
    private fun showComment(data: SwiftCommentData?) {
        commentEffectComponent?.setData(data)
        data?.let {
            if (it.hasEffect()) {
                commentEffectComponent?.setCommentText(it.getEffect())
            }
        }
    }

    private fun registerPushListener() {
        // 快评推送
        roomPushService?.channelHelper?.setHandler(302) { _, buffer, _ ->
            val swiftCommentDataParser = SwiftCommentDataParser()
            try {
                // Fills the parser in place from the raw push bytes. A malformed buffer throws, is
                // logged, and shows no comment.
                MessageNano.mergeFrom(swiftCommentDataParser, buffer)
                // Messages that parse but give no data are dropped.
                swiftCommentDataParser.getData()?.let {
                    showComment(swiftCommentDataParser.getData())
                }
            } catch (e: InvalidProtocolBufferNanoException) {
                e.printStackTrace()
            }
        }
    }
}
