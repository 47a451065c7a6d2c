/*
 * Routable API that exposes a channel and decides whether a channel name and id match a configured
 * ChannelListData array, which may be null.
 */
package com.tencent.news.usergrowth.api.interfaces

import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.ui.newuser.h5dialog.data.H5DialogConfig

@Api
interface H5DialogChannelChecker {
    val channel: String
    fun matchChannel(orgChannelId: Array<H5DialogConfig.ChannelListData>?, mChannel: String?, mChannelId: String?): Boolean
}
