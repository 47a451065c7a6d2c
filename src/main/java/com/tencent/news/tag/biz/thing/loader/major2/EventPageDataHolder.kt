/*
 * Builds the state of an event detail page from the launching Intent. It stores the performance
 * info and jump info, makes sure there is a detail item that carries a hot event, and derives the
 * page key from them. It also flags meeting-poster sharing. Subclasses run this parsing through
 * super.doParser and then adjust fields.
 */
package com.tencent.news.tag.biz.thing.loader.major2

import android.content.Intent
import com.tencent.news.arch.page.DetailPageDataHolder
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.search.HotEvent
import com.tencent.news.perf.api.PagePerformanceInfo
import com.tencent.news.qnchannel.api.getDetailItem
import com.tencent.news.qnchannel.api.getJumpInfo
import com.tencent.news.qnchannel.api.getSchemeFrom
import com.tencent.news.qnchannel.api.setDetailItem
import com.tencent.news.qnchannel.api.setJumpInfo
import com.tencent.news.qnchannel.api.setPagePerformanceInfo
import com.tencent.news.share.utils.ShareChannelChecker
import org.json.JSONObject

// The default data fetcher type 7 is the one registered by EventPageDataFetcherFactory.
open class EventPageDataHolder constructor(
    presenter: Int = 0, dataFetcher: Int = 7, header: Int = 5,
    titleBar: Int = 6, bottom: Int = 2
) : DetailPageDataHolder(presenter, dataFetcher, header, titleBar, bottom) {

    /**
     * The id falls back to an empty string when jumpInfo is null, is not valid JSON, or lacks
     * "id". For example, {"id":"abc"} gives the id abc.
     */
    private fun createDefaultItem(jumpInfo: String?): Item {
        val item = Item()
        item.setId(runCatching { JSONObject(jumpInfo.orEmpty()).optString("id") }.getOrDefault(""))
        item.articletype = "116"
        return item
    }

    override fun doParser(intent: Intent) {
        super.doParser(intent)
        setPagePerformanceInfo(intent.getParcelableExtra<PagePerformanceInfo>("page_performance_info"))
        setJumpInfo(intent.getStringExtra("jumpinfo"))
        // If the parsing above set no detail item, a minimal one is built from the jump info so
        // that the later steps always have an item.
        var item = getDetailItem()
        if (item == null) {
            item = createDefaultItem(getJumpInfo())
            setDetailItem(item)
        }
        // A missing hot event is created with the item's id as its cms id, which gives the page
        // key below its prefix.
        if (item?.getHotEvent() == null) {
            val hotEvent = HotEvent()
            hotEvent.setCmsId(item?.id.orEmpty())
            item?.setHotEvent(hotEvent)
        }
        // The intent hash keeps keys apart for two pages opened on the same event. A null cms id
        // turns into the text "null" in the key.
        setChannelPageKey(item?.getHotEvent()?.cmsId + "THING_DETAIL_PAGE" + intent.hashCode())

        ShareChannelChecker.markMeetingPosterByScheme(getNewsChannel(), item, getSchemeFrom())
    }
}
