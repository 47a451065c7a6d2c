/*
 * Loads the two halves of a tag detail page. The header is requested using the tag id stored on
 * the page holder. On a response, its tag info and its related tags, events and sport teams are
 * copied onto the holder's detail item. The bottom list is a fixed tag-bottom channel model.
 * applyTagChannelConfig copies settings from the holder onto it. The tag info item that header
 * binding stores on the holder is one of the values applyTagChannelConfig reads back.
 */
@file:JvmName("TagDataLoaderKt")

package com.tencent.news.tag.loader

import com.tencent.news.arch.page.DetailPageDataHolder
import com.tencent.news.cache.item.AbsNewItemCache
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.pojo.tag.TagHeaderModel
import com.tencent.news.page.framework.DataCallback
import com.tencent.news.page.framework.NewsCacheDataFetcher
import com.tencent.news.page.framework.RequestHolder
import com.tencent.news.preloader.report.PageSpeedReporter
import com.tencent.news.qnchannel.api.setTagInfoItem
import com.tencent.news.qnchannel.api.setString60
import com.tencent.news.qnchannel.api.setString138
import com.tencent.news.qnchannel.api.setResId140
import com.tencent.news.qnchannel.api.setInt31
import com.tencent.news.qnchannel.api.setCanRefresh
import com.tencent.news.qnchannel.api.setBoolean137
import com.tencent.news.qnchannel.api.setBoolean135
import com.tencent.news.qnchannel.api.isTagBottomTimeLine
import com.tencent.news.qnchannel.api.isTagBottomFamily
import com.tencent.news.qnchannel.api.getTagInfoItem
import com.tencent.news.qnchannel.api.getString138
import com.tencent.news.qnchannel.api.getString119
import com.tencent.news.qnchannel.api.getDetailItem
import com.tencent.news.qnchannel.api.copyFeedStyleFrom
import com.tencent.news.qnchannel.model.ChannelInfo
import com.tencent.news.res.ListStyleRes
import com.tencent.news.tag.discuss.utils.ChannelModelHelper
import com.tencent.news.ui.listitem.ListContextInfoBinder
import com.tencent.renews.network.base.command.TNRequest

fun loadTagDetailHeaderData(data: DetailPageDataHolder, callback: DataCallback): TNRequest<Any> {
    // The tag id comes from the holder's string 119, which TagPageDataHolder sets from the
    // resolved tag info while parsing the intent. Each response is passed to bindTagHeaderToItem.
    return RequestHolder(TagRequestFactory.requestTagBottomDetail(data.getString119(), null), { res -> bindTagHeaderToItem(data, res) }, callback).sendRequest()
}

fun loadTagDetailListData(data: DetailPageDataHolder, callback: DataCallback): AbsNewItemCache {
    // This is the same fetcher setup as buildTagDetailListDataCache, but here the list data is
    // fetched, while that function only creates the cache item.
    return NewsCacheDataFetcher(data, { header -> createTagBottomModel(header) }, { newsModel -> applyTagChannelConfig(newsModel, data) }, callback).fetchListData(44)
}

private fun bindTagHeaderToItem(data: DetailPageDataHolder, res: Any) {
    // This is reported for every response, even one that is not a TagHeaderModel or that lacks
    // basic info.
    PageSpeedReporter.reportPageOpen(TagDataLoader::class.java.name)
    // A response of another type, or one without basic info, leaves both the holder and the detail
    // item untouched.
    val item = (res as? TagHeaderModel)?.data?.basic
    if (item != null) {
        val detailItem = data.getDetailItem()
        ListContextInfoBinder.copyPageInfoFromRelatedTags(detailItem, res.data.relate_taginfos)
        ListContextInfoBinder.copyPageInfoFromRelatedEvents(detailItem, res.data.relate_eventinfos)
        ListContextInfoBinder.setPageTypeForRelateTags(detailItem, res.data.relate_taginfos)
        ListContextInfoBinder.setPageTypeForRelateEvents(detailItem, res.data.relate_eventinfos)
        ListContextInfoBinder.copyPageInfoFromTagInfos(detailItem, res.data.relate_sportteams)
        ListContextInfoBinder.setPageTypeForTagInfos(detailItem, res.data.relate_sportteams)
        // The tag info is stored both on the detail item, which is skipped when that item is null,
        // and on the holder.
        detailItem?.tagInfoItem = res.data.basic
        data.setTagInfoItem(res.data.basic)
    }
}

fun createTagBottomModel(header: com.tencent.news.list.protocol.IPageModel): com.tencent.news.ui.page.component.GlobalListModel {
    // A temporary channel with a fixed id, name and show type; the list model is built from it
    // rather than from channel data.
    val tempChannel = ChannelInfo()
    tempChannel.apply {
        channel_id = "news_news_tagbottom"
        channel_name = "综合"
        show_type = 152
    }
    val model = com.tencent.news.ui.page.component.createGlobalListModel(tempChannel, header)
    // The header itself is passed as the reference, so its tag info, detail item and string 138
    // are copied onto the new model.
    return model.apply { applyTagChannelConfig(model, header) }
}

fun buildTagDetailListDataCache(data: DetailPageDataHolder, localCallback: DataCallback): AbsNewItemCache {
    return NewsCacheDataFetcher(data, { header -> createTagBottomModel(header) }, { newsModel -> applyTagChannelConfig(newsModel, data) }, localCallback).createCacheItem(44)
}

/**
 * Copies page state from reference onto newsModel and pins the bottom-list flags. The show type
 * picks the int 31 value, and the tag-bottom checks pick the style resource.
 */
private fun applyTagChannelConfig(newsModel: IChannelModel, reference: IChannelModel) {
    val tagInfoItem = reference.getTagInfoItem()
    val detailItem = reference.getDetailItem()
    val str = reference.getString138()
    newsModel.setString60("bottom")
    newsModel.setBoolean135(true)
    newsModel.setBoolean137(false)
    newsModel.setCanRefresh(false)
    newsModel.setString138(str)
    newsModel.copyFeedStyleFrom(reference)
    // Only show type 150 gets the full channel fill, and a missing tag info gives an empty tag id
    // there. Any show type other than 150 or 172 falls through to 13.
    if (150 == newsModel.channelShowType) {
        newsModel.setInt31(10)
        ChannelModelHelper.fillChannelModel(newsModel, tagInfoItem?.tagId ?: "", "tag", "bottom", "", tagInfoItem, detailItem)
    } else if (172 == newsModel.channelShowType) {
        newsModel.setInt31(18)
    } else {
        newsModel.setInt31(13)
    }
    // The timeline style wins when both checks hold. When neither holds, resource 140 is left as
    // it was.
    if (newsModel.isTagBottomTimeLine()) {
        newsModel.setResId140(ListStyleRes.timeLine)
    } else if (newsModel.isTagBottomFamily()) {
        newsModel.setResId140(ListStyleRes.tagBottom)
    }
}
