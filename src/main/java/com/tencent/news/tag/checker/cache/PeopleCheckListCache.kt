/*
 * Builds the network requests for a topic's people-check list. The first page and later pages both
 * call getPeopleCheckList with the topic id and channel ids. They differ in list type, request tag
 * and an ids cursor. First-page responses are parsed as CheckerDetailModel and decorated by
 * attachExtraData, while later pages go through the plain load-more parser.
 */
package com.tencent.news.tag.checker.cache

import androidx.annotation.VisibleForTesting
import com.tencent.news.api.ItemsProcessor
import com.tencent.news.api.NewsListRequestFactory
import com.tencent.news.cache.item.NewsItemCache
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemsByLoadMore
import com.tencent.news.model.pojo.ItemsByRefresh
import com.tencent.news.qnchannel.api.getTopicItem
import com.tencent.news.qnchannel.api.getDetailItem
import com.tencent.news.tag.checker.model.CheckerDetailModel
import com.tencent.news.utils.LogUtils
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.renews.network.base.command.RequestBehavior

class PeopleCheckListCache(model: IChannelModel, key: String, name: String) : NewsItemCache(model, key, name) {

    override fun buildFirstPageRequest(): RequestBehavior {
        return createFirstPageRequest()
    }

    /**
     * Only lastId is forwarded, as the ids body param; extra is not used.
     */
    override fun buildPageRequest(lastId: String?, extra: String?): RequestBehavior {
        return createMoreRequest(lastId)
    }

    @VisibleForTesting
    fun attachExtraData(model: CheckerDetailModel?) {
        model?.run {
            val newsList = this.newsList
            // Header data goes only on index 0, so a null or empty list gets no count or title.
            if (!CollectionUtils.isEmpty(newsList)) {
                // The first item carries the question count and title for the header
                val item = newsList!![0]
                item?.putExtraDataParcel("key_question_num", allcount)
                // topic?.tpname yields null when the response has no topic.
                item?.putExtraDataParcel("key_question_title", topic?.tpname)
            }
            // Every item in the first page is flagged; load-more pages are not, since
            // parseMorePage skips attachExtraData.
            newsList?.forEach { item ->
                item?.putExtraData("key_is_checker_detail", true)
            }
        }
    }

    fun getTopicNewsItem(): Item? {
        return channelModel.getDetailItem()
    }

    fun getTopicId(): String? {
        val tpid = channelModel.getTopicItem()?.tpid

        // A missing id is only logged; the null or empty value still goes into topic_id.
        if (tpid.isNullOrEmpty()) {
            LogUtils.logWarn("CheckerDetailCache", "tp id is null.")
        }

        return tpid
    }

    @VisibleForTesting
    fun createFirstPageRequest(): RequestBehavior {
        // The first page uses the second_timeline list type and sends no ids cursor.
        return NewsListRequestFactory.createRequest<Any>(
            "getPeopleCheckList",
            channelModel.newsChannel,
            this.getTopicNewsItem(),
            "second_timeline",
            channelModel.channelKey
        )
            .setExtraTag("news_list_request_tag", "getPeopleCheckList_first")
            .addBodyParams("topic_id", this.getTopicId())
            .addBodyParams("tabId", channelModel.channelKey)
            .addBodyParams("chlid", channelModel.newsChannel)
            .responseOnMain(true)
            .jsonParser { parseFirstPage(this, it) }
    }

    @VisibleForTesting
    fun createMoreRequest(ids: String?): RequestBehavior {
        // Holding this in a local makes the parser lambda's target explicit.
        val cache = this
        return NewsListRequestFactory.createRequest<Any>(
            "getPeopleCheckList",
            channelModel.newsChannel,
            this.getTopicNewsItem(),
            "timeline",
            channelModel.channelKey
        )
            .setExtraTag("news_list_request_tag", "getPeopleCheckList_more")
            .addBodyParams("topic_id", this.getTopicId())
            .addBodyParams("ids", ids)
            .addBodyParams("tabId", channelModel.channelKey)
            .addBodyParams("chlid", channelModel.newsChannel)
            .responseOnMain(true)
            .jsonParser { parseMorePage(cache, it) }
    }

    companion object {
        /**
         * Parses the refresh JSON as CheckerDetailModel for this channel, then adds the header and
         * flag extras. A null result passes through unchanged.
         */
        fun parseFirstPage(cache: PeopleCheckListCache, s: String): ItemsByRefresh? {
            val model = ItemsProcessor.parseRefreshAs(s, cache.channelModel.newsChannel, CheckerDetailModel::class.java)
            cache.attachExtraData(model)
            return model
        }

        fun parseMorePage(cache: PeopleCheckListCache, s: String): ItemsByLoadMore? {
            // Uses legacyChannelKey rather than newsChannel, and returns items without the checker
            // extras.
            return ItemsProcessor.parseLoadMoreJson(s, cache.legacyChannelKey)
        }
    }
}
