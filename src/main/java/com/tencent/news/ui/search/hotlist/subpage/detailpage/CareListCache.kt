/*
 * Specializes the search-hot detail list cache with its own list and load-more API paths and a
 * detail-page request built from the channel model. After the parent parses each response, it
 * flags the output items for playing-status refresh and marks the related video as playing.
 */
package com.tencent.news.ui.search.hotlist.subpage.detailpage

import com.tencent.news.api.ItemRequestBuilder
import com.tencent.news.api.NewsListRequestFactory
import com.tencent.news.cache.item.AbsNewsCache
import com.tencent.news.core.list.model.KmmBaseFeedsItem
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnchannel.api.getDetailItem
import com.tencent.news.qnchannel.api.getBoolean163
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.renews.network.base.command.RequestBehavior

class CareListCache(channelModel: IChannelModel, channelKey: String, legacyChannelKey: String) : SearchHotDetailListCache(channelModel, channelKey, legacyChannelKey) {
    override fun getApiName(): String {
        return "gw/event/list_care"
    }

    override fun getMoreUrlPath(): String {
        return "gw/event/more_care"
    }

    /**
     * Fills an ItemRequestBuilder from the base item, channel, subtitle and channel key, with
     * empty author and cover and the list_by_id path as its tag. It then passes the builder and
     * the url to the change-ids request factory.
     */
    override fun buildDetailPageRequest(subtitle: String?, url: String?): RequestBehavior {
        val builder: ItemRequestBuilder = ItemRequestBuilder().also {
            it.item = baseItem
            it.text = channelModel.getNewsChannel()
            it.subtitle = subtitle
            it.author = ""
            it.cover = ""
            it.summary = channelModel.getChannelKey()
            it.tag = "gw/event/list_by_id"
        }
        return NewsListRequestFactory.createChangeIdsRequest(url, builder)
    }

    @Throws(AbsNewsCache.CacheProcessException::class)
    override fun parseResponse(behavior: RequestBehavior?, response: Any?, returnDataList: MutableList<Item>?, outPutData: MutableList<Item>?): Int {
        // Marking runs only after the parent has parsed, and the parent's return value is passed
        // through unchanged.
        return super.parseResponse(behavior, response, returnDataList, outPutData).also {
            markPlayingItems(outPutData)
        }
    }

    /**
     * Flags every item for a playing-status refresh and marks the one matching the
     * detail item's related video as playing.
     */
    fun markPlayingItems(newItems: MutableList<Item>?) {
        if (newItems.isNullOrEmpty()) return
        // When getBoolean163 is false, no item is touched, not even with the refresh flag.
        if (channelModel.getBoolean163()) {
            val currentDetailItem: Item? = channelModel.getDetailItem()
            val mainRelateVideoViewItem: KmmBaseFeedsItem? = currentDetailItem?.getExtraData("key_relate_recommend_view_item") as? Item

            val length = newItems.size
            for (i in 0 until length) {
                val curItem: Item? = CollectionUtils.safeGet(newItems, i)
                curItem?.setSigValue("update_playing_status")

                // Every item gets the refresh flag. The playing mark is skipped when there is no
                // detail item or when it carries has_click_change_video.
                if (currentDetailItem == null || currentDetailItem.hasSigValue("has_click_change_video")) {
                    continue
                } else {
                    val mainRelateVideoViewItemId: String = mainRelateVideoViewItem?.getId().orEmpty()
                    val curItemId: String? = curItem?.id
                    // An empty related id never matches; for related id a1, only an item whose id
                    // is a1 gets key_is_playing.
                    if (mainRelateVideoViewItemId.isNotEmpty()
                        && mainRelateVideoViewItemId == curItemId
                    ) {
                        curItem?.putExtraData("key_is_playing", true)
                    }
                }
            }
        }
    }
}
