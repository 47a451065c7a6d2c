/*
 * Implements ChannelTabApi by passing channel availability checks and tab-id resolution straight
 * to ChannelDataHelper, with no logic of its own.
 */
package com.tencent.news.qnchannel.impl

import com.tencent.news.qnchannel.api.ChannelTabApi
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.submenu.ChannelDataHelper

@Service
class ChannelServiceImpl : ChannelTabApi {
    override fun isChannelAvailable(channelId: String) = ChannelDataHelper.isShowType149Channel(channelId)

    override fun resolveTabId(tabId: String?): String = ChannelDataHelper.getGroupId(tabId)
}
