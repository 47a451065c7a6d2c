/*
 * Sends ad landing-page tracking events through ReportEvent2. Each event is tagged by
 * withAdvertParams with the advert's location, loid, channel, template and display type. The
 * object's init registers a local broadcast receiver. It reads an AdCoreQuality from each landing
 * broadcast, matches it by reqId to an advert in advertsByReqId, and reports the landing end and
 * stay duration for that advert. The three report methods can also be called directly, and each
 * returns silently when the advert is null.
 */
package com.tencent.news.ads.report.dt

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.tencent.ams.adcore.service.AdCoreQuality
import com.tencent.news.autoreport.ReportEvent2
import com.tencent.news.tad.common.data.IAdvert
import com.tencent.news.utils.AppUtil
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.JvmStatic

/**
 * 广告dt上报
 */
@SuppressLint("WrongConstant")
object AdDtReporter {

    /**
     * Adverts keyed by request id. An entry is removed on its first matching broadcast, so a
     * repeated broadcast with the same reqId reports nothing.
     */
    private val advertsByReqId = ConcurrentHashMap<String, IAdvert>()

    init {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                intent ?: return
                // Any exception from reading the parcelable or from reporting is caught here, so a
                // malformed broadcast cannot throw out of onReceive; the inline lambda's returns
                // exit onReceive itself.
                kotlin.runCatching {
                    val quality = intent.getParcelableExtra<AdCoreQuality>("landing_broadcast_quality") ?: return
                    val reqId = quality.reqId
                    // A broadcast without a request id cannot be matched to an advert, so it is
                    // ignored.
                    if (reqId.isNullOrEmpty()) {
                        return
                    }
                    advertsByReqId.remove(reqId)?.let { adItem ->
                        if (quality.lpStayDuration > 0) {
                            reportLandingEnd(adItem, quality.lpLoadDuration)
                        }
                        reportStayDuration(adItem, quality.lpStayDuration)
                    }
                }
            }
        }
        // Registration runs once, on first access to the object; if it fails, the failure is
        // swallowed and landing broadcasts are not handled.
        kotlin.runCatching {
            LocalBroadcastManager.getInstance(AppUtil.getGlobalApplication())
                .registerReceiver(receiver, IntentFilter("landing_broadcast_action"))
        }
    }

    /**
     * 上报落地页停留时长
     */
    @JvmStatic
    fun reportStayDuration(advert: IAdvert?, duration: Long) {
        // One call emits two events with the same duration value, so both event ids always arrive
        // as a pair.
        advert ?: return
        // 落地页停留时长
        ReportEvent2.ReportEventBuilder()
            .setId("ev_adland_staytime")
            .withAdvertParams(advert)
            .putParam("ad_stay_duration", "$duration")
            .report()
        // 行为监测落地页返回时长
        ReportEvent2.ReportEventBuilder()
            .setId("ev_ad_adland_return")
            .withAdvertParams(advert)
            .putParam("ad_stay_duration", "$duration")
            .report()
    }

    /**
     * 上报落地页结束
     */
    @JvmStatic
    fun reportLandingEnd(advert: IAdvert?, duration: Long) {
        // The load duration goes only on the second event; the end event carries just the advert
        // params.
        advert ?: return
        // 落地页结束
        ReportEvent2.ReportEventBuilder()
            .setId("ev_adland_end")
            .withAdvertParams(advert)
            .report()
        // 落地页加载时长
        ReportEvent2.ReportEventBuilder()
            .setId("ev_adland_loadingtime")
            .withAdvertParams(advert)
            .putParam("ad_lpload_duration", "$duration")
            .report()
    }

    /**
     * 上报落地页加载时长
     */
    fun reportLoadDuration(eventId: String, advert: IAdvert?, duration: Long) {
        // The event id comes from the caller here, and this method is not @JvmStatic, so Java
        // callers reach it through INSTANCE.
        advert ?: return
        ReportEvent2.ReportEventBuilder()
            .setId(eventId)
            .withAdvertParams(advert)
            .putParam("ad_lpload_duration", "$duration")
            .report()
    }

    /**
     * Maps IAdvert fields onto the shared ad params; channelCopy is what becomes ad_child.
     */
    private fun ReportEvent2.ReportEventBuilder.withAdvertParams(advert: IAdvert): ReportEvent2.ReportEventBuilder {
        return withAdParams(
            loc = advert.loc,
            loid = advert.loid,
            child = advert.channelCopy,
            templateId = advert.templateId,
            displayType = advert.displayType
        )
    }

    /**
     * Adds six params and returns the same builder for chaining; null strings become empty and
     * ints are stringified, so every event carries all six keys.
     */
    private fun ReportEvent2.ReportEventBuilder.withAdParams(
        loc: String?,
        loid: Int,
        child: String?,
        templateId: String?,
        displayType: Int
    ): ReportEvent2.ReportEventBuilder {
        putParam("ad_platform", "新闻app")
        putParam("ad_location_id", loc.orEmpty())
        putParam("ad_loid", "$loid")
        putParam("ad_child", child.orEmpty())
        putParam("ad_template_id", templateId.orEmpty())
        putParam("ad_display_type", "$displayType")
        return this
    }
}
