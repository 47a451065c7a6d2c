/*
 * Declares an appointment service: suspend calls check an item's appointment state and fetch an
 * Appointment by id, and setAppointment reports its outcome through a callback.
 */
package com.tencent.news.newsdetail

import android.content.Context
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.ui.listitem.view.videoextra.subscribe.Appointment

@Api
interface AppointmentApi {
    suspend fun checkAppointment(item: Item): Boolean
    suspend fun fetchAppointment(id: String, schema: String?, showLottery: Boolean): Appointment?
    fun setAppointment(context: Context, isAppointment: Boolean, type: String, item: Long, url: String, callback: (Boolean) -> Unit)
}
