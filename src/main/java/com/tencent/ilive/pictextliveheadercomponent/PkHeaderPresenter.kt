/*
 * Receives room push messages and forwards decoded match info to a listener. bind stores the
 * listener, gets RoomPushService from the bundle and registers a handler on the push channel.
 * release uninitializes that channel.
 */
package com.tencent.ilive.pictextliveheadercomponent

import com.google.protobuf.nano.MessageNano
import com.tencent.falco.base.libapi.channel.ChannelMessageHandler
import com.tencent.falco.base.libapi.channel.helper.ChannelHelper
import com.tencent.falco.base.libapi.channel.helper.MsgExtInfo
import com.tencent.ilive.base.component.ServiceBundle
import com.tencent.ilive.base.model.LiveMatchInfoParser
import com.tencent.ilive.pictextliveheadercomponent_interface.MatchInfoListener
import com.tencent.ilivesdk.roompushservice_interface.RoomPushService

class PkHeaderPresenter(var component: ServiceBundle) {
    var channel: ChannelHelper? = null
    var listener: MatchInfoListener? = null
    var pushService: RoomPushService? = null

    inner class PushDataListener : ChannelMessageHandler {

        override fun onMessage(type: Int, bytes: ByteArray?, msgExtInfo: MsgExtInfo?) {
            runCatching {
                // A null result ends onMessage without notifying. runCatching swallows decode or
                // listener exceptions, so a bad message is dropped.
                val matchInfo = MessageNano.mergeFrom(LiveMatchInfoParser(), bytes).getData() ?: return
                listener?.onMatchInfoUpdate(matchInfo)
            }
        }
    }

    private fun createPushListener(): PushDataListener {
        return PushDataListener()
    }

    fun bind(listener: MatchInfoListener) {
        this.listener = listener
        // If the bundle or service is missing, channel stays null and release does nothing.
        pushService = component.getSecond()?.getService(RoomPushService::class.java)
        pushService?.run {
            // 261 为比分信息的推送通道
            channel = getChannelHelper().setHandler(261, createPushListener())
        }
    }

    fun release() {
        channel?.unInit()
    }
}
