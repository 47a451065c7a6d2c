/*
 * Counts prayer board exposures in one shared CalendarDayStrategy stored under
 * "prayer_board_exposure". recordExposure feeds it only from page containers on the
 * "news_news_top" channel. intercept copies the current count into request params for the special
 * top channel.
 */
package com.tencent.news.cell

import android.content.Context
import com.tencent.news.activitymonitor.PageContainer
import com.tencent.news.arch.struct.StructBusinessFeature
import com.tencent.news.arch.struct.StructInterceptor
import com.tencent.news.arch.struct.loader.ChannelModelHolder
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnchannel.api.isTopChannel
import com.tencent.news.utils.sp.Frequency2.CalendarDayStrategy

@StructBusinessFeature
object PrayerBoardCacheFeature : StructInterceptor {

    override fun intercept(
        position: Int,
        holder: ChannelModelHolder,
        params: Map<String, String>
    ) {
        // Reports how often the prayer board has been shown today
        if (holder.isSpecialChannel() && holder.channelModel.isTopChannel()) {
            // params is declared read-only, so "exposure_num" is added only when the map passed in
            // is actually mutable; otherwise nothing is reported.
            val count = exposureStrategy.getCount()
            (params as? MutableMap<String, String>)?.put("exposure_num", count.toString())
        }
    }

    /**
     * The limit is Int.MAX_VALUE, so in practice the strategy counts rather than caps.
     */
    private val exposureStrategy = CalendarDayStrategy(
        spKey = "prayer_board_exposure",
        limit = Int.MAX_VALUE
    )

    fun recordExposure(
        context: Context,
        item: Item?,
        channelKey: String
    ) {
        if (context !is PageContainer){
            return
        }
        if (channelKey != "news_news_top"){
            return
        }
        // A null item skips the call entirely. The block runs through triggerOnce under the same
        // key as the strategy.
        item?.triggerOnce("prayer_board_exposure") {
            exposureStrategy.isLimitReached()
        }
    }
}
