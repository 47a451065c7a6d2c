/*
 * Loads playback details for a live room as a channel list cache. buildNewsRequest reads the room
 * info stored on the channel model under "news_room_info" and posts its playback cid as JSON. It
 * hands the response to parsePlaybackDetail, which takes the title and start time from that same
 * room info. It then converts the data to items using the channel's getString189 value. The
 * overrides report no unread key, no loading state and no timeline cache.
 */
package com.tencent.ilive.audiencepages.room.tabs.cache

import com.tencent.ilive.base.model.NewsRoomInfoData
import com.tencent.ilive.base.model.NewsRoomInfoHelper
import com.tencent.news.cache.item.ChannelListCache
import com.tencent.news.constants.UrlConstants
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.GsonProvider
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnchannel.api.getString189
import com.tencent.news.videoupload.api.request.JsonPostRequestBuilder
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.RequestBehavior
import com.tencent.renews.network.base.command.TNRequest

class LivePlaybackInfoCache(model: IChannelModel, cacheKey: String, listKey: String) : ChannelListCache(model, cacheKey, listKey) {
    override fun getUnreadListKey() = ""

    override fun buildNewsRequest(page: Int, type: String?, id: String?): RequestBehavior {
        // A missing extra, or one of another type, gives null, which is passed on to
        // NewsRoomInfoHelper for the cid and later for the title and time.
        val roomInfo = channelModel.getExtraData("news_room_info") as? NewsRoomInfoData
        return JsonPostRequestBuilder<LivePlaybackDetailData>(UrlConstants.readHostUrl + "v1/live/playback/info")
                .addJsonParam("cid", NewsRoomInfoHelper.getPlaybackCid(roomInfo))
                .jsonParser {
                    // Parses with the roomInfo read when this request was built, not with whatever
                    // the channel holds when the response arrives.
                    parsePlaybackDetail(roomInfo, this, it)
                }
    }

    override fun notifyHttpStart(request: TNRequest<*>?, result: CommandResult<*>?) {
        super.notifyHttpStart(request, result)
    }

    override fun notifyListResult(code: Int, message: String?, newsList: List<Item>?, transformedList: List<Item>?) {
        super.notifyListResult(code, message, newsList, transformedList)
    }

    override fun isLoading(): Boolean {
        // Always reports not loading, even while a request is in flight.
        return false
    }

    override fun isTimelineCacheEnabled(): Boolean {
        return false
    }

    companion object {
        /**
         * 解析回放详情，并补充标题和时间
         */
        @JvmStatic
        fun parsePlaybackDetail(data: NewsRoomInfoData?, cache: LivePlaybackInfoCache, json: String): LivePlaybackDetailData {
            val response = GsonProvider.getGsonInstance().fromJson(json, LivePlaybackDetailData::class.java)
            // 设置各个参数
            response.title = NewsRoomInfoHelper.getRoomTitle(data)
            // The start time is scaled by 1000, so a value of 12 becomes 12000.
            response.time = NewsRoomInfoHelper.getStartTime(data) * 1000
            // 运算
            response.convertToItemList(cache.channelModel.getString189())
            return response
        }
    }
}
