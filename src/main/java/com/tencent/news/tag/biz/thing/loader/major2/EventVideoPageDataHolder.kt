package com.tencent.news.tag.biz.thing.loader.major2

import android.content.Intent
import com.tencent.news.qnchannel.api.getDetailItem
import com.tencent.news.qnchannel.api.setBottomType
import com.tencent.news.qnchannel.api.setDataFetcherType
import com.tencent.news.qnchannel.api.setHeaderType
import com.tencent.news.qnchannel.api.setTitleBarType

class EventVideoPageDataHolder: EventPageDataHolder() {

    /**
     * These overrides run after the parent constructor, replacing its defaults of 7, 5, 6 and 2.
     */
    init {
        // The video page uses the data fetcher registered as 12 (EventVideoPageDataFetcherFactory).
        setDataFetcherType(12)
        setHeaderType(10)
        setTitleBarType(-1)
        setBottomType(5)
    }

    override fun doParser(intent: Intent) {
        super.doParser(intent)
        val item = getDetailItem()
        // Replaces the parent's key without the intent hash, so every video page for one event
        // shares a key.
        channelPageKey = item?.getHotEvent()?.cmsId + "VIDEO_Event_DETAIL_PAGE"
    }
}
