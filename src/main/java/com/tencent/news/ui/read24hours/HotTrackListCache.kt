/*
 * In-memory list cache for the hot-track feed: it keeps its own unread key and tags each list
 * request with its channel id.
 */
package com.tencent.news.ui.read24hours

import com.tencent.news.cache.item.ChannelListCache
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.qnchannel.api.shouldSkipForceRemote
import com.tencent.renews.network.base.command.RequestBehavior

class HotTrackListCache(channelModel: IChannelModel?, channelId: String?, listKey: String?) :
    ChannelListCache(channelModel, channelId, listKey) {

    init {
        // Channels flagged shouldSkipForceRemote do not start with a forced remote load.
        if (channelModel.shouldSkipForceRemote) {
            setForceRemote(false)
        }
    }

    override fun needsPersist(): Boolean = false

    override fun getUnreadListKey(): String = "news_feed/hot_track_list"

    override fun buildNewsRequest(putMode: Int, channel: String?, originLatestId: String?): RequestBehavior {
        return super.buildNewsRequest(putMode, channel, originLatestId).apply {
            // hotSpotChannel goes in the URL, while PoolTagNewsCache sends its id in the body.
            addUrlParams("hotSpotChannel", newsChannelId)
        }
    }
}
