/*
 * Measures how long a detail page stays open and reports it as a page-exit event. reportShow
 * starts a timer in the shared TimerPool under a key from buildPageKey. reportClick stops the
 * timer under the same key and passes its times to reportPageExit, which fills in any missing
 * durations from the clocks and sends the event. reportShow must run first with the same context
 * and item, or reportClick finds no timer and reports nothing.
 */
package com.tencent.news.hot.report

import android.content.Context
import android.os.SystemClock
import com.tencent.news.autoreport.ReportEvent2
import com.tencent.news.detail.report.DetailReporterApi
import com.tencent.news.list.framework.behavior.BehaviorMarker
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemStaticMethod
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.report.staytime.TimerPool
import com.tencent.news.ui.module.core.ModuleMarker
import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.tip.ToastHelper2

@Service(implName = "read24HourReport", service = DetailReporterApi::class, singleton = true)
class PageStayTimeReporter : BehaviorMarker, DetailReporterApi {

    override fun reportShow(context: Context, item: Item) {
        if (AppEnv.isProduction() && StringUtil.isEmpty(ItemStaticMethod.safeGetArticleType(item)) && context !is ModuleMarker) {
            ToastHelper2.getInstance().showDefault("底层页时长，缺少articleType")
        }
        TimerPool.getInstance().start(buildPageKey(context, item))
    }

    override fun reportClick(context: Context, item: Item, channelId: String, extra1: String?, extra2: String?) {
        val timeHolder = TimerPool.getInstance().stopAndGet(buildPageKey(context, item))
        // With no timer under this key, the exit event is skipped.
        if (timeHolder == null) return
        reportPageExit(channelId, timeHolder.begin, timeHolder.beginBoot, timeHolder.duration, timeHolder.durationBoot)
    }

    fun buildPageKey(context: Context?, item: Item?): String {
        if (item == null && AppEnv.isProduction() && AppEnv.isStrictDebugMode() && context !is ModuleMarker) {
            ToastHelper2.getInstance().showDefault("底层页时长缺少item，请检查是否需要？")
        }
        // The key joins the prefix, the context hash code (empty text when context is null) and
        // the item id, so hash 12345 and id abc give news_detail12345abc.
        return "news_detail" + (context?.hashCode() ?: "") + ItemStaticMethod.safeGetId(item)
    }

    fun reportPageExit(channelId: String?, begin: Long, beginBoot: Long, duration: Long, durationBoot: Long) {
        val nowEnd = System.currentTimeMillis()
        val params = LinkedHashMap<String, Any>().also {
            it["begin_time"] = begin
            it["end_time"] = nowEnd
            // A non-positive duration falls back to now minus the start, so durationBoot 0,
            // beginBoot 1000 and elapsedRealtime 4000 give 3000; this value uses the boot clock,
            // time_long_absolute the wall clock.
            it["time_long"] = if (durationBoot > 0) durationBoot else SystemClock.elapsedRealtime() - beginBoot
            it["time_long_absolute"] = if (duration > 0) duration else nowEnd - begin
        }

        ReportEvent2.ReportEventBuilder()
            .setSource(null)
            .setId("dm_525_oldpgout")
            .putParam("pg_chl_id", channelId)
            .putParams(params)
            .report()
    }

}
