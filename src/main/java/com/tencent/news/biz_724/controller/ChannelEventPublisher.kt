/*
 * Publishes a list refresh request for one channel on the shared RxBus, keyed by the channel's key
 * and page key.
 */
package com.tencent.news.biz_724.controller

import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.news.list.api.ListRefreshRequest
import com.tencent.news.rx.RxBus

/**
 * 为指定频道发送列表事件
 */
fun postChannelEvent(channel: IChannelModel) {
    RxBus.getDefault().publish(
            ListRefreshRequest(channel.channelKey, channel.channelPageKey, 9, 2)
    )
}
