/*
 * Router service that lets a click open a destination channel when it is enabled, or after adding
 * it to the user's list.
 */
package com.tencent.news.submenu

import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.submenu.api.SubmenuRouteApi
import com.tencent.news.ui.listitem.ListInsertOrderUtils

@Service(service = SubmenuRouteApi::class)
class ChannelSubmenuServiceImpl : SubmenuRouteApi {
    // A known channel not yet in the user's list is added first, so the click can route to it.
    override fun canRoute(srcChannel: String, dstChannel: String): Boolean {
        return ChannelManager.getInstance().isChannelEnabled(dstChannel) || addChannelIfAbsent(dstChannel, srcChannel)
    }

    fun addChannelIfAbsent(channelId: String, from: String): Boolean {
        val channelManager = ChannelManager.getInstance()
        val enabled = channelManager.isChannelEnabled(channelId)
        val channelExist = channelManager.getChannelInfo(channelId) != null
        // Returns true only when it adds the channel; already-enabled or unknown channels give
        // false. The insert position comes from ListInsertOrderUtils.
        return if (!enabled && channelExist) {
            channelManager.addChannel(ListInsertOrderUtils.getInsertIndex(channelId), channelId, 1, from)
            true
        } else {
            false
        }
    }
}
