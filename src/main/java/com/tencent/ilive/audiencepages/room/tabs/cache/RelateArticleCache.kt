/*
 * Fetches the related-article list for a live room page as a channel list cache. buildNewsRequest
 * reads the room info stored on the channel model and posts its cmsid to the related_article
 * endpoint. The jsonParser hook passes the reply to parseArticles, which turns it into
 * ItemsByLoadMore for the base cache. Timeline caching and unread tracking are turned off.
 */
package com.tencent.ilive.audiencepages.room.tabs.cache

import com.tencent.ilive.base.model.NewsRoomInfoData
import com.tencent.ilive.base.model.NewsRoomInfoHelper
import com.tencent.news.cache.item.ChannelListCache
import com.tencent.news.constants.UrlConstants
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.GsonProvider
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemsByLoadMore
import com.tencent.news.videoupload.api.request.JsonPostRequestBuilder
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.TNRequest
import com.tencent.renews.network.base.command.TNRequestBuilder

class RelateArticleCache(model: IChannelModel, channelKey: String, tag: String) : ChannelListCache(model, channelKey, tag) {

    companion object {
        /**
         * Gson maps the raw reply onto LiveRelateArticleData, and getTransformedData then turns
         * that into the ItemsByLoadMore type the request builder is typed for.
         */
        private fun parseArticles(json: String): ItemsByLoadMore {
            val articles = GsonProvider.getGsonInstance().fromJson(json, LiveRelateArticleData::class.java)
            return articles.getTransformedData()
        }
    }

    override fun notifyListResult(resultCode: Int, failReason: String?, response: List<Item>?, loadingList: List<Item>?) {
        super.notifyListResult(resultCode, failReason, response, loadingList)
    }

    override fun notifyHttpStart(request: TNRequest<*>?, response: CommandResult<*>?) {
        super.notifyHttpStart(request, response)
    }

    /**
     * Returning false keeps this list out of timeline caching.
     */
    override fun isTimelineCacheEnabled(): Boolean {
        return false
    }

    override fun getUnreadListKey(): String {
        return ""
    }

    /**
     * The "news_room_info" extra becomes null when it is absent or not a NewsRoomInfoData, and
     * that null is still passed to getCmsid. The "page" field is sent the value of itemLimit.
     */
    override fun buildNewsRequest(type: Int, key: String?, id: String?): TNRequestBuilder<*> {
        val newsRoomInfo = channelModel.getExtraData("news_room_info") as? NewsRoomInfoData
        return JsonPostRequestBuilder<ItemsByLoadMore>("${UrlConstants.readHostUrl}v1/live/related_article/list")
                .addJsonParam("cmsid", NewsRoomInfoHelper.getCmsid(newsRoomInfo))
                .addJsonParam("page", itemLimit)
                .jsonParser { json ->
                    RelateArticleCache.parseArticles(json)
                }
    }

}
