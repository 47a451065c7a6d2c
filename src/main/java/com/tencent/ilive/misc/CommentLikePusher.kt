/*
 * Delivers decoded comment-like data from room push messages of type 0x12e to a callback.
 * subscribe registers the handler and stores the returned channel helper for release to
 * un-initialise. Each push gets a fresh parser, and malformed bytes are printed and dropped.
 */
package com.tencent.ilive.misc

import com.google.protobuf.nano.InvalidProtocolBufferNanoException
import com.google.protobuf.nano.MessageNano
import com.tencent.falco.base.libapi.channel.helper.ChannelHelper
import com.tencent.falco.base.libapi.log.Logger2
import com.tencent.ilive.uicomponent.chatcomponentinterface.model.CommentLikeData
import com.tencent.ilivesdk.roompushservice_interface.RoomPushService

/**
 * 0x12e push
 */
class CommentLikePusher {
    var channelHelper: ChannelHelper? = null

    fun release() {
        channelHelper?.unInit()
    }

    fun subscribe(roomPushService: RoomPushService?, callback: (CommentLikeData) -> Unit) {
        channelHelper = roomPushService?.channelHelper?.setHandler(0x12e) { i, bytes, msgExtInfo ->
            val parser = CommentLikeDataParser()
            try {
                MessageNano.mergeFrom(parser, bytes)
            } catch (e: InvalidProtocolBufferNanoException) {
                e.printStackTrace()
                return@setHandler
            }
            // Data rejected by the parser's sub command check yields null and is dropped without
            // calling back.
            parser.getData()?.let {
                Logger2.log("comment_like", "onReceivePush 0x12e $it")
                callback.invoke(it)
            }
        }
    }
}
