package com.tencent.news.ui.listitem.view.videoextra.subscribe

import com.tencent.news.gson.GsonProvider2
import com.tencent.renews.network.base.command.StringParser

/**
 * Turns the raw response body into an Appointment with the shared Gson instance; the network layer
 * receives it typed, as the request expects.
 */
internal object AppointmentParser : StringParser<Appointment?> {
    override fun parse(strResponse: String): Appointment? {
        return strResponse.parseAppointment()
    }

    private fun String.parseAppointment(): Appointment? {
        return GsonProvider2.getGson().fromJson(this, Appointment::class.java)
    }
}
