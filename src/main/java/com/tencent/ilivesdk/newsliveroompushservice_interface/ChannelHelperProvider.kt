/*
 * Supplies the channel helper the push service registers its handlers on; it may return null.
 */
package com.tencent.ilivesdk.newsliveroompushservice_interface

import com.tencent.falco.base.libapi.channel.helper.ChannelHelper

interface ChannelHelperProvider {
    fun getChannelHelper(): ChannelHelper?
}
