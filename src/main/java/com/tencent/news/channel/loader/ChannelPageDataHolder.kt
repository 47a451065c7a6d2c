/*
 * Holds the page data for a channel page. After the base class parses the intent, it reads the
 * serialized channel model from an extra and keeps that model's channel info for readers such as
 * ChannelPageLoader.
 */
package com.tencent.news.channel.loader

import android.content.Intent
import com.tencent.news.arch.page.DetailPageDataHolder
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.qnchannel.api.IChannelInfo
import com.tencent.news.qnchannel.api.ChannelInfoHolder
import com.tencent.news.qnchannel.api.channelInfo

/**
 * 频道页数据
 */
class ChannelPageDataHolder : DetailPageDataHolder(0, 11, 9, -1, 0, emptyList()), ChannelInfoHolder {
    // 频道页信息
    private var _channelInfo: IChannelInfo? = null

    /**
     * Stays null until doParser has run.
     */
    override val channelInfo: IChannelInfo? get() = _channelInfo

    override fun doParser(intent: Intent) {
        super.doParser(intent)
        // 获取 channelInfo
        _channelInfo = (intent.getSerializableExtra("com.tencent.news.list.protocol.IChannelModel") as? IChannelModel).channelInfo
    }
}
