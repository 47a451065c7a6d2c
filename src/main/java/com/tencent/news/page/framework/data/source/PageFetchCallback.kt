/*
 * Turns page-level DataCallback events into channel sends, giving ChannelListResult for loaded
 * channel lists and DataResult on completion; trySend never suspends, so the callbacks can be
 * called from plain non-suspending code.
 */
package com.tencent.news.page.framework.data.source

import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.page.framework.DataCallback
import kotlinx.coroutines.channels.ProducerScope

class PageFetchCallback(private val channel: ProducerScope<PageFetchResult>): DataCallback {
    override fun onDataLoaded(channelList: List<IChannelModel>, pageKey: String) {
        channel.trySend(PageFetchResult.ChannelListResult(channelList, pageKey))
    }

    override fun onResult(result: Boolean, data: Any?) {
        channel.trySend(PageFetchResult.DataResult(result, data))
    }
}
