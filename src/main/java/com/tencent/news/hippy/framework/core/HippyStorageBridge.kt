package com.tencent.news.hippy.framework.core

import com.tencent.news.qnrouter.annotation.Api

@Api
interface HippyStorageBridge {
    /**
     * The channel channelId is shown; previousChannelId is the one shown before it.
     */
    fun onChannelShow(channelId: String, previousChannelId: String?)
    /**
     * The bar scrolled to channelId; previousChannelId is the channel scrolled to before.
     */
    fun onChannelSwitch(channelId: String, previousChannelId: String?)
    fun onChannelHide(channelId: String)
}
