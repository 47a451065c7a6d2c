/*
 * Holds data for the video variant of the event page. It keeps the parent's Intent parsing,
 * changes several defaults in init, and replaces the page key after parsing.
 */
package com.tencent.news.tag.biz.thing.loader.major2

import android.content.Intent
import com.tencent.news.qnchannel.api.getDetailItem
import com.tencent.news.qnchannel.api.setInt72
import com.tencent.news.qnchannel.api.setInt62
import com.tencent.news.qnchannel.api.setInt70
import com.tencent.news.qnchannel.api.setInt71

class EventVideoPageDataHolder: EventPageDataHolder() {

    init {
        // The video page uses the data fetcher registered as 12 (EventVideoPageDataFetcherFactory).
        setInt62(12)
        setInt70(10)
        setInt71(-1)
        setInt72(5)
    }

    override fun doParser(intent: Intent) {
        super.doParser(intent)
        val item = getDetailItem()
        // This overwrites the parent's key and drops the intent hash, so two video pages for one
        // cms id share a key.
        channelPageKey = item?.getHotEvent()?.cmsId + "VIDEO_Event_DETAIL_PAGE"
    }
}
