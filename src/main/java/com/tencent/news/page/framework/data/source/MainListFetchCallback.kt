/*
 * Turns presenter DataCallback events for the main list into channel sends: loaded channel lists
 * become ChannelListResult, and completion becomes a FetchResult tagged with the fetch type given
 * at construction.
 */
package com.tencent.news.page.framework.data.source

import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.page.framework.DataCallback
import kotlinx.coroutines.channels.ProducerScope

class MainListFetchCallback(
    private val channel: ProducerScope<PageFetchResult>,
    private val fetchType: Int
): DataCallback {
    override fun onDataLoaded(channelList: List<IChannelModel>, pageKey: String) {
        channel.trySend(PageFetchResult.ChannelListResult(channelList, pageKey))
    }

    override fun onResult(result: Boolean, data: Any?) {
        channel.trySend(PageFetchResult.FetchResult(result, data, fetchType))
    }
}
