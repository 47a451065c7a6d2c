/*
 * Loads the first page of a ranking list from the news_feed/rank_list endpoint and parses the
 * response with ItemsProcessor.parseRefreshJson under the legacy channel key. Every request
 * carries a fixed chlid of news_video_hot and delivers its response on the main thread. The
 * timeline cache is switched off for this list.
 */
package com.tencent.news.kkvideo.shortvideov2.rank

import com.tencent.news.api.ItemsProcessor
import com.tencent.news.api.NewsListRequestFactory
import com.tencent.news.cache.item.NewsItemCache
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.ItemsByRefresh
import com.tencent.renews.network.base.command.RequestBehavior

class RankingCacheItem(
    channelModel: IChannelModel,
    channelKey: String,
    legacyChannelKey: String
) : NewsItemCache(channelModel, channelKey, legacyChannelKey) {

    override fun buildFirstPageRequest(): RequestBehavior {
        return NewsListRequestFactory.createRequest<ItemsByRefresh>("news_feed/rank_list", legacyChannelKey, channelTopItem, "timeline", "")
            .responseOnMain(true)
            .jsonParser { requestRankList(legacyChannelKey, it) }
            .apply { addUrlParams("chlid", "news_video_hot") }
    }

    override fun isTimelineCacheEnabled(): Boolean = false

    companion object {
        private fun requestRankList(channelId: String, result: String): ItemsByRefresh {
            return ItemsProcessor.parseRefreshJson(result, channelId)
        }
    }
}
