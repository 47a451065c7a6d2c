/*
 * Implements ChannelRefreshListener as a router service, so that every channel refresh callback
 * hides the channel menu tip view.
 */
package com.tencent.news.channel.services

import com.tencent.news.channel.ChannelRefreshListener
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.utils.ChannelMenuTipsManager

@Service
class ChannelServiceImpl : ChannelRefreshListener {
    override fun onRefresh() {
        ChannelMenuTipsManager.hideTipView()
    }
}
