/*
 * Loads the related collection for a live room page as a channel list cache. buildNewsRequest
 * reads the room info extra and posts its id as "cms_id" to the relate_collection endpoint. The
 * same room info object is captured by the parser lambda, so the reply is tagged with that room's
 * title and start time before being turned into list items. Timeline caching and unread tracking
 * are off, and isLoading always reports false.
 */
package com.tencent.ilive.audiencepages.room.tabs.cache

import com.tencent.ilive.base.model.NewsRoomInfoData
import com.tencent.ilive.base.model.NewsRoomInfoHelper
import com.tencent.news.cache.item.ChannelListCache
import com.tencent.news.constants.UrlConstants
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.GsonProvider
import com.tencent.news.model.pojo.Item
import com.tencent.news.videoupload.api.request.JsonPostRequestBuilder
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.TNRequest
import com.tencent.renews.network.base.command.TNRequestBuilder

class RelateCollectionCache(model: IChannelModel, channelKey: String, tag: String) : ChannelListCache(model, channelKey, tag) {

    companion object {
        /**
         * Gson fills a LiveRelateCollectionData from the reply, then apply overwrites title and
         * time from the room info and calls convertToItemList last, once both fields are set. The
         * start time is scaled by 1000, so a value of 5 becomes 5000.
         */
        private fun parseCollection(newsRoomInfo: NewsRoomInfoData?, json: String): LiveRelateCollectionData {
            return GsonProvider.getGsonInstance().fromJson(json, LiveRelateCollectionData::class.java).apply {
                title = NewsRoomInfoHelper.getRoomTitle(newsRoomInfo)
                time = NewsRoomInfoHelper.getStartTime(newsRoomInfo) * 1000
                convertToItemList()
            }
        }
    }

    override fun notifyListResult(resultCode: Int, failReason: String?, response: List<Item>?, loadingList: List<Item>?) {
        super.notifyListResult(resultCode, failReason, response, loadingList)
    }

    override fun notifyHttpStart(request: TNRequest<*>?, response: CommandResult<*>?) {
        super.notifyHttpStart(request, response)
    }

    override fun isTimelineCacheEnabled(): Boolean {
        return false
    }

    override fun getUnreadListKey(): String {
        return ""
    }

    /**
     * Always false, so this cache never reports a request in flight.
     */
    override fun isLoading(): Boolean {
        return false
    }

    /**
     * The key here is "cms_id", not the "cmsid" used by the article request. newsRoomInfo is read
     * once and shared by the request and the parser.
     */
    override fun buildNewsRequest(type: Int, key: String?, id: String?): TNRequestBuilder<*> {
        val newsRoomInfo = channelModel.getExtraData("news_room_info") as? NewsRoomInfoData
        return JsonPostRequestBuilder<LiveRelateCollectionData>("${UrlConstants.readHostUrl}v1/live/relate_collection/get")
                .addJsonParam("cms_id", NewsRoomInfoHelper.getCmsid(newsRoomInfo))
                .jsonParser { json ->
                    parseCollection(newsRoomInfo, json)
                }
    }
}
