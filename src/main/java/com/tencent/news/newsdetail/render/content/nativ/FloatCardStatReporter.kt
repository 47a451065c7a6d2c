/*
 * Sends one Beacon event per call with the time from the page timer's start to the moment a float
 * card is reported as rendered. Each event is tagged with the render type, card type, the card's
 * index and whether list text mode is on.
 */
package com.tencent.news.newsdetail.render.content.nativ

import android.os.SystemClock
import com.tencent.news.extension.isTrue
import com.tencent.news.module.webdetails.PageTimer
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.report.beaconreport.BeaconEventBuilder
import com.tencent.news.serivces.ListModeApi

/**
 * 悬浮卡片启动关键指标统计
 */
class FloatCardStatReporter(
    @JvmField
    var webDetailProvider: PageTimer,
    @JvmField
    var renderType: Int,
    @JvmField
    var cardType: String
) {
    /**
     * 卡片渲染耗时上报
     *
     * @param index 卡片在Content中的index，可用于计算卡片位置
     */
    fun reportPerformance(index: Int) {
        val nativeFloatCardPerformanceCost =
            SystemClock.elapsedRealtime() - webDetailProvider.startElapsedRealtime
        // If the ListModeApi service is missing or its mode result is null, text_mode is reported
        // as 0.
        val listModeApi = Services.get(ListModeApi::class.java)

        BeaconEventBuilder("float_card_performance_stat")
            .put2("render_type", renderType)
            .put2("cost", nativeFloatCardPerformanceCost)
            .put2("card_type", cardType)
            .put2("index", index)
            .put2("text_mode", if (listModeApi?.isTextMode().isTrue()) 1 else 0)
            .report()
    }
}
