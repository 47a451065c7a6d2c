/*
 * A closed set of outcomes a page load can emit, so a when over it can cover every case.
 * IdleResult and EmptyResult carry no data.
 */
package com.tencent.news.page.framework.data.source

import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.page.framework.FetchType

sealed class PageFetchResult {
    object IdleResult : PageFetchResult()
    /**
     * fetchType has no val, so it is only a constructor parameter and cannot be read back from the
     * result.
     */
    class FetchResult(val success: Boolean, val data: Any?, @FetchType fetchType: Int) : PageFetchResult()
    object EmptyResult : PageFetchResult()
    class DataResult(val success: Boolean, val data: Any?) : PageFetchResult()
    class ChannelListResult(val channels: List<IChannelModel>, val channelId: String) : PageFetchResult()
}
