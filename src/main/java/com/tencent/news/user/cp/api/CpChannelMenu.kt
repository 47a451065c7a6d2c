/*
 * Channel menu contract for a cp: it extends TabIndexResolver, takes guest updates, and finds a
 * channel key's index within the given items.
 */
package com.tencent.news.user.cp.api

import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.submenu.navigation.TabIndexResolver

interface CpChannelMenu : TabIndexResolver {

    fun updateGuest(guest: GuestInfo?)

    fun indexOfChannel(channelKey: String?, items: List<IChannelModel>?): Int
}
