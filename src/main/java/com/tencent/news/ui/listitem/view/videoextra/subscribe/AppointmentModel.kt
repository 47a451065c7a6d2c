package com.tencent.news.ui.listitem.view.videoextra.subscribe

/**
 * The response of the appointment status query (v1/order/status): data maps each queried cmsid to
 * its appointment state. AppointmentModelParser fills it from the JSON body with Gson.
 */
data class AppointmentModel(val data: Map<String, Int>?)
