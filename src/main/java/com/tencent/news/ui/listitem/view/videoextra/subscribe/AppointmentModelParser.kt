package com.tencent.news.ui.listitem.view.videoextra.subscribe

import com.tencent.news.gson.GsonProvider2
import com.tencent.renews.network.base.command.StringParser

/**
 * Parses the status response into AppointmentModel with the shared Gson instance, returned to the
 * network layer typed, as the request expects.
 */
internal object AppointmentModelParser : StringParser<AppointmentModel?> {
    override fun parse(strResponse: String): AppointmentModel? {
        return strResponse.parseAppointmentModel()
    }

    private fun String.parseAppointmentModel(): AppointmentModel? {
        return GsonProvider2.getGson().fromJson(this, AppointmentModel::class.java)
    }
}
