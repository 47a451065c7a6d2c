/*
 * Supplies a channel helper to the news room push service by looking up RoomPushService from the
 * provider on each call and returning its channelHelper.
 */
package com.tencent.ilive.servicebuilder.roompush

import com.tencent.falco.base.libapi.channel.helper.ChannelHelper
import com.tencent.ilivesdk.newsliveroompushservice_interface.ChannelHelperProvider
import com.tencent.ilivesdk.roompushservice_interface.RoomPushService
import com.tencent.livesdk.servicefactory.ServiceProvider

class RoomPushDependencies(serviceFactory: ServiceProvider) : ChannelHelperProvider {
    private val serviceFactory: ServiceProvider = serviceFactory

    override fun getChannelHelper(): ChannelHelper? {
        return serviceFactory.getService(RoomPushService::class.java).channelHelper
    }
}
