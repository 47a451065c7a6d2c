/*
 * Builds a calendar event as JSON from a video order's start time, and passes a JSON request with
 * order type, cmsid and suid to the tryAddLiveToCalendar ability. tryAddToCalendar adds its fields
 * to the caller's JSON object in place, so an object from buildCalendarEvent gains them next to
 * its calendar entry. SuccessCallback and ContextProvider adapt the lambda and the Context to the
 * ability's handle call.
 */
package com.tencent.news.ui.listitem.view.videoextra.subscribe

import android.content.Context
import com.tencent.news.basic.ability.api.AbilityProvider
import com.tencent.news.model.pojo.video.SubscribeStatus
import com.tencent.news.model.pojo.video.VideoOrderInfo
import com.tencent.news.oauth.SuidFetcher
import com.tencent.news.qnrouter.service.Services
import org.json.JSONArray
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Locale

object CalenderSubscription {

    val formatter by lazy {
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
    }

    /**
     * 构建日历事件
     */
    fun buildCalendarEvent(
        title: String,
        key: String,
        cmsid: String,
        from: String,
        info: VideoOrderInfo
    ): JSONObject {
        return try {
            // A null startTime parses an empty string, which throws, so the catch returns an empty
            // object.
            val date = formatter.parse(info.startTime ?: "")
            val ans = JSONObject()
            val event = JSONObject()
            event.put("title", title)
            event.put("desc", "${info.desc} https://articles.example/a/$cmsid")
            // Milliseconds become seconds: 1,700,000,000,123 ms gives 1,700,000,000, and the end
            // below is one hour later.
            event.put("startTimeInSeconds", (date?.time ?: 0L) / 1000)
            event.put("endTimeInSeconds", (date?.time ?: 0L) / 1000 + 3600)
            event.put("reminders", JSONArray().apply { put(5L) })
            event.put("calendar_from", from)
            event.put(key, cmsid)
            ans.put("calendar", event)
            ans
        } catch (e: Throwable) {
            JSONObject()
        }
    }

    /**
     * 尝试预约/取消预约直播能力
     */
    fun tryAddToCalendar(
        context: Context,
        cmsid: String,
        json: JSONObject,
        subscribed: Boolean,
        onSuccess: () -> Unit = {}
    ) {
        // With no provider or ability registered, nothing is sent and onSuccess never runs.
        Services.get(AbilityProvider::class.java)?.getAbility("tryAddLiveToCalendar")?.also {
            json.put(
                "orderType",
                if (subscribed) {
                    SubscribeStatus.Subscribed.status.toString()
                } else {
                    SubscribeStatus.Unsubscribed.status.toString()
                }
            )
            json.put("cmsid", cmsid)
            json.put("suid", SuidFetcher.getInstance().suid)

            it.handle(json, SuccessCallback(onSuccess), ContextProvider(context))
        }
    }


}
