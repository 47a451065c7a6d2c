/*
 * Checks and fetches appointment state through the shared fetch helper. Books or cancels an
 * appointment by sending a JSON request through the live-room service. The item's button type
 * decides what a check asks about.
 */
package com.tencent.news.newsdetail.service

import android.content.Context
import com.tencent.news.extension.isTrue
import com.tencent.news.ilive.api.LiveRoomApi
import com.tencent.news.model.pojo.Item
import com.tencent.news.newsdetail.AppointmentApi
import com.tencent.news.newsdetail.render.content.nativ.entrance.AppointStatus
import com.tencent.news.oauth.SuidFetcher
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.ui.listitem.view.videoextra.subscribe.Appointment
import com.tencent.news.ui.listitem.view.videoextra.subscribe.fetchAppointment as requestAppointment
import org.json.JSONArray
import org.json.JSONObject

@Service
class AppointmentService : AppointmentApi {
    /**
     * True only when a result comes back with code 0; a null result counts as false.
     */
    override suspend fun checkAppointment(item: Item): Boolean {
        return fetchAppointment(
            cmsId = item.cmsId,
            articleType = item.articleType,
            isAppointment = canAppoint(item)
        )?.code == 0
    }

    override suspend fun fetchAppointment(
        cmsId: String,
        articleType: String?,
        isAppointment: Boolean
    ): Appointment? = requestAppointment(cmsId, isAppointment, articleType)

    override fun setAppointment(
        context: Context,
        isAppointment: Boolean,
        cmsId: String,
        startTimeInSeconds: Long,
        title: String,
        callback: (success: Boolean) -> Unit
    ) {
        // Request body: type 1 books and 2 cancels. The calendar entry holds the title, the start
        // time, an end time of 0 and a single reminder of 5.
        val params = JSONObject().also {
            it.put("cmsid", cmsId)
            it.put("suid", SuidFetcher.getInstance().suid ?: "")
            it.put("type", if (isAppointment) "1" else "2") // CMS接口逻辑，type=1表示预约 2表示取消预约
            it.put("calendar", JSONObject().also { jb ->
                jb.put("title", title)
                jb.put("startTimeInSeconds", startTimeInSeconds)
                jb.put("endTimeInSeconds", 0)
                jb.put("reminders", JSONArray().also { ja -> ja.put(5L) })
            })
        }
        // If no live-room service is registered, nothing is sent and callback is never called.
        Services.get(LiveRoomApi::class.java)
            ?.fetchRoomInfo(context, params, fun(success) { callback(success.isTrue()) })
    }

    // 2: can appoint, 3: appointed, anything else: normal
    private fun getAppointStatus(item: Item?): AppointStatus = when (item?.longVideoButtonEnumType) {
        2 -> AppointStatus.Appoint
        3 -> AppointStatus.Appointed
        else -> AppointStatus.Normal
    }

    /**
     * False for a null item. Otherwise it is the canAppoint() of the status mapped from button
     * type 2 or 3.
     */
    private fun canAppoint(item: Item?) =
        item?.run { getAppointStatus(this).canAppoint() }.isTrue()
}
