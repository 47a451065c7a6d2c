/*
 * Receives room push packets through a channel helper, decodes them as protobuf nano messages and
 * fans the results out to listeners. The provider must be set before init registers the handlers.
 * Each handler drops null payloads, parses, then passes access info to push listeners or
 * per-stream caption status to caption listeners. Both lists are copy-on-write, so notification
 * walks a snapshot even while listeners are added, and onDestroy empties them.
 */
package com.tencent.ilivesdk.newsliveroompushservice

import android.content.Context
import com.google.protobuf.nano.InvalidProtocolBufferNanoException
import com.google.protobuf.nano.MessageNano
import com.tencent.falco.base.libapi.channel.helper.MsgExtInfo
import com.tencent.ilive.base.model.AccessInfo
import com.tencent.ilive.base.model.PlayStreamConfig
import com.tencent.ilive.base.model.PlayStreamConfigDataParser
import com.tencent.ilive.base.model.RoomAccessDataParser
import com.tencent.ilivesdk.newsliveroompushservice_interface.ChannelHelperProvider
import com.tencent.ilivesdk.newsliveroompushservice_interface.RoomPushListener
import com.tencent.ilivesdk.newsliveroompushservice_interface.RoomPushService
import com.tencent.ilivesdk.newsliveroompushservice_interface.StreamCaptionListener
import java.util.concurrent.CopyOnWriteArrayList

class RoomPushServiceImpl : RoomPushService {
    /**
     * Receivers of access-info updates; addPushListener skips duplicates.
     */
    @JvmField
    var pushListeners: CopyOnWriteArrayList<RoomPushListener> = CopyOnWriteArrayList()
    /**
     * Null until setChannelProvider runs; init does nothing while it is null.
     */
    @JvmField
    var channelProvider: ChannelHelperProvider? = null
    @JvmField
    var captionListeners: CopyOnWriteArrayList<StreamCaptionListener> = CopyOnWriteArrayList()
    /**
     * Reaches the helper through safe calls, so running before the provider is set, or while the
     * helper is null, registers nothing and fails silently.
     */
    override fun init() {
        // both handlers are registered for push command 261
        channelProvider?.getChannelHelper()?.setHandler(
            261,
            { i, rsp, extInfo ->
                onRoomAccessPush(i, rsp, extInfo)
            }
        )
        channelProvider?.getChannelHelper()?.setHandler(
            261,
            { i, rsp, extInfo ->
                onStreamConfigPush(i, rsp, extInfo)
            }
        )
    }

    /**
     * Adds only when no equal listener is present, so registering twice still gives one callback
     * per event.
     */
    override fun addCaptionListener(listener: StreamCaptionListener) {
        if (!captionListeners.contains(listener)) {
            captionListeners.add(listener)
        }
    }

    override fun addPushListener(listener: RoomPushListener) {
        if (!pushListeners.contains(listener)) {
            pushListeners.add(listener)
        }
    }

    override fun clearEventOutput() {
    }

    override fun onCreate(context: Context) {
    }

    /**
     * Clears both lists, so listeners must register again before later pushes reach them.
     */
    override fun onDestroy() {
        pushListeners.clear()
        captionListeners.clear()
    }

    /**
     * Calls updateAccessInfo first, then one setter per flag; a flag is true only when its field
     * equals exactly 1, so 0, 2 or any other value gives false.
     */
    fun notifyAccessInfo(info: AccessInfo) {
        for (listener in pushListeners) {
            listener.updateAccessInfo(info)
            listener.setDisablePopularity(info.disable_popularity == 1)
            listener.setDisableChat(info.disable_chat == 1)
            listener.setDisableLike(info.disable_like == 1)
            listener.setDisableShare(info.disable_share == 1)
            listener.setDisableRecommendLive(info.disable_recommend_live == 1)
            listener.setDisableEmotionBarrage(info.disable_emotion_barrage == 1)
            listener.setDisableReportBarrage(info.disable_report_barrage == 1)
            listener.setDisableLikeBarrage(info.disable_like_barrage == 1)
            listener.setDisableCaption(info.disable_caption == 1)
        }
    }

    /**
     * Streams are the outer loop and listeners the inner one: two configs and three listeners make
     * six calls grouped by stream; an empty list makes none.
     */
    fun notifyStreamConfigs(configs: List<PlayStreamConfig>) {
        for (item in configs) {
            for (listener in captionListeners) {
                listener.onCaptionStatus(item.streamId, item.captionStatus)
            }
        }
    }

    /**
     * Malformed bytes are logged and swallowed; a decoded message with null data also returns
     * without notifying anyone.
     */
    fun parseRoomAccess(rsp: ByteArray?) {
        val parser = RoomAccessDataParser()
        try {
            val data = MessageNano.mergeFrom(parser, rsp).getData()
            if (data == null) {
                return
            } else {
                notifyAccessInfo(data)
            }
        } catch (e: InvalidProtocolBufferNanoException) {
            LivePushLogger.log("parse result error")
        }
    }

    fun setChannelProvider(provider: ChannelHelperProvider?) {
        channelProvider = provider
    }


    private fun onRoomAccessPush(i: Int, rsp: ByteArray?, extInfo: MsgExtInfo?) {
        if (rsp == null) {
            LivePushLogger.log("rsp is null")
            return
        }
        parseRoomAccess(rsp)
    }


    /**
     * On a parse failure it also prints the stack trace, then returns before any listener is
     * called.
     */
    private fun onStreamConfigPush(i: Int, rsp: ByteArray?, extInfo: MsgExtInfo?) {
        if (rsp == null) {
            LivePushLogger.log("rsp is null")
            return
        }
        val parser = PlayStreamConfigDataParser()
        try {
            MessageNano.mergeFrom(parser, rsp)
        } catch (e: InvalidProtocolBufferNanoException) {
            e.printStackTrace()
            LivePushLogger.log("parse result error")
            return
        }
        // A null parse result or a null stream list skips notification.
        val configs = parser.parsedData()?.streamList
        if (configs != null) {
            notifyStreamConfigs(configs)
        }
    }

}
