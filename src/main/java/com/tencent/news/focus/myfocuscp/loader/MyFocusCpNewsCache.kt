/*
 * Loads one CP's news a page at a time. Each request sends the channel key as cp_suid along with
 * the saved offsetInfo. Each parsed ItemsByLoadMore response stores the next offsetInfo, so every
 * request depends on the response parsed before it.
 */
package com.tencent.news.focus.myfocuscp.loader

import com.tencent.news.api.ItemsProcessor
import com.tencent.news.api.NewsListRequestFactory
import com.tencent.news.cache.item.AbsNewsCache
import com.tencent.news.cache.item.ChannelListCache
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemsByLoadMore
import com.tencent.news.utils.text.StringUtil
import com.tencent.renews.network.base.command.RequestBehavior

/**
 * List cache for the news of one followed CP, paged by the server's offsetInfo.
 */
class MyFocusCpNewsCache(
    model: IChannelModel,
    cacheTag: String,
    channelId: String,
) : ChannelListCache(model, cacheTag, channelId) {

    /**
     * Null until the first ItemsByLoadMore response arrives, and sent as an empty string while it
     * is null.
     */
    @JvmField
    var offsetInfo: String? = null

    @Throws(AbsNewsCache.CacheProcessException::class)
    override fun parseResponse(
        behavior: RequestBehavior?,
        resp: Any?,
        currentList: List<Item>?,
        newRawList: List<Item>?,
    ): Int {
        // Other response types leave the previous offset in place.
        if (resp is ItemsByLoadMore) {
            offsetInfo = resp.offsetInfo
        }
        val size = super.parseResponse(behavior, resp, currentList, newRawList)
        // Only the newly received raw items are marked with this signal; items already in
        // currentList are left untouched.
        newRawList?.forEach {
            it.setSigValue("force_hide_focus_btn")
        }
        return size
    }

    override fun buildNewsRequest(type: Int, target: String?, obj: String?): RequestBehavior {
        // Request type 2 starts paging again from the beginning
        if (type == 2) {
            offsetInfo = ""
        }
        return NewsListRequestFactory.createBaseRequest<ItemsByLoadMore>("gw/getCpNewsList")
            .addBodyParams("cp_suid", channelModel.channelKey)
            .addBodyParams("offsetInfo", StringUtil.emptyIfNull(offsetInfo))
            .jsonParser { ItemsProcessor.parseLoadMoreJson(it, newsChannelId) }
            .responseOnMain(true)
    }
}
