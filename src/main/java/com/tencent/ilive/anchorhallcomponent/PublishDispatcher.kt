/*
 * Turns room push messages into publish start, update and stop events for a single
 * AnchorPublishCallback. register stores the listener, gets RoomPushService from the bundle's
 * second element and installs a handler for message type 261 on its channel helper. Each message
 * is merged into an AnchorHallDataParser, and the action of its data model picks the event.
 * unregister uninitializes the channel helper that register stored. A later register replaces both
 * the listener and the helper.
 */
package com.tencent.ilive.anchorhallcomponent

import com.google.protobuf.nano.MessageNano
import com.tencent.falco.base.libapi.channel.ChannelMessageHandler
import com.tencent.falco.base.libapi.channel.helper.ChannelHelper
import com.tencent.falco.base.libapi.channel.helper.MsgExtInfo
import com.tencent.ilive.anchorhallcomponent_interface.AnchorPublishCallback
import com.tencent.ilive.base.component.ServiceBundle
import com.tencent.ilive.base.model.AnchorHallDataParser
import com.tencent.ilive.base.model.SingleAnchorPublishInfo
import com.tencent.ilivesdk.roompushservice_interface.RoomPushService

class PublishDispatcher(component: ServiceBundle) {

    private val component: ServiceBundle
    private var service: RoomPushService? = null
    private var channelHelper: ChannelHelper? = null

    private var listener: AnchorPublishCallback? = null

    init {
        this.component = component
    }

    private fun notifyAdd(info: SingleAnchorPublishInfo) {
        listener?.onPublishStarted(info)
    }

    private fun notifyRemove(info: SingleAnchorPublishInfo) {
        listener?.onPublishStopped(info)
    }

    private fun notifyUpdate(info: SingleAnchorPublishInfo) {
        listener?.onPublishUpdated(info)
    }

    private fun createPushHandler(): PushMessageHandler {
        return PushMessageHandler()
    }

    private inner class PushMessageHandler : ChannelMessageHandler {

        override fun onMessage(type: Int, data: ByteArray?, extInfo: MsgExtInfo?) {
            try {
                // The catch below swallows parse failures and exceptions thrown by the listener,
                // so a bad message yields no event.
                val push = MessageNano.mergeFrom(AnchorHallDataParser(), data)
                push.getDataModel()?.let {
                    // Actions 0 and 1 both count as a start, and any other action is ignored.
                    when (it.action) {
                        0, 1 -> notifyAdd(it)
                        2 -> notifyUpdate(it)
                        3 -> notifyRemove(it)
                    }
                }
            } catch(e: Throwable) {
                // ignore
            }
        }
    }

    public fun register(listener: AnchorPublishCallback) {
        this.listener = listener
        // If second is null or has no such service, no handler is installed and the listener never
        // receives events.
        service = component.second?.getService(RoomPushService::class.java)
        service?.let {
            // The helper that setHandler returns is kept so that unregister can uninit it.
            channelHelper = it.channelHelper.setHandler(261, createPushHandler())
        }
    }

    public fun unregister() {
        // Does nothing if register found no service. The listener stays set.
        channelHelper?.unInit()
    }
}
