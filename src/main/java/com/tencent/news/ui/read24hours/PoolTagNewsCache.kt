/*
 * Non-persisted list cache for a pool tag's news. Each request carries the tag's entity id. When a
 * response brings a shareDoc, it is published on RxBus as Update24HourShareData, keyed by this
 * cache's channel id.
 */
package com.tencent.news.ui.read24hours

import com.tencent.news.cache.item.ChannelListCache
import com.tencent.news.hot.event.Update24HourShareData
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.ItemsByLoadMore
import com.tencent.news.qnchannel.api.entityId
import com.tencent.news.qnchannel.api.shouldSkipForceRemote
import com.tencent.news.rx.RxBus
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.RequestBehavior
import com.tencent.renews.network.base.command.TNRequest

class PoolTagNewsCache(channelModel: IChannelModel?, channelId: String?, listKey: String?) :
    ChannelListCache(channelModel, channelId, listKey) {

    init {
      // Channels flagged shouldSkipForceRemote skip the forced remote load, as in
      // HotTrackListCache.
      if (channelModel.shouldSkipForceRemote) {
          setForceRemote(false)
      }
    }

    override fun needsPersist(): Boolean = false

    override fun notifyHttpStart(request: TNRequest<*>?, tnResponse: CommandResult<*>?) {
        // The super call runs first. The event is published only when data is an ItemsByLoadMore
        // with a non-null shareDoc; otherwise nothing is sent.
        super.notifyHttpStart(request, tnResponse)
        (tnResponse?.data as? ItemsByLoadMore)?.shareDoc?.let { mInfo ->
            RxBus.getDefault().publish(Update24HourShareData(this.newsChannelId,mInfo))
        }
    }

    override fun getUnreadListKey(): String = "news_feed/pool_tag_news_list"

    override fun buildNewsRequest(putMode: Int, channel: String?, originLatestId: String?): RequestBehavior {
        return super.buildNewsRequest(putMode, channel, originLatestId).apply {
            // entityId is read from channelModel, not from the channel argument, and is sent as a
            // body parameter.
            addBodyParams("pool_tag_id", channelModel.entityId)
        }
    }
}
