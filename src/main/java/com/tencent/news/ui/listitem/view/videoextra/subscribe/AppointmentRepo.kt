package com.tencent.news.ui.listitem.view.videoextra.subscribe

import androidx.annotation.IntDef

/**
 * Reservation states of the appointment tips (NormalAppointmentController): asks the server for
 * the states of a batch of cmsids of one appointment type.
 */
class AppointmentRepo {

    /**
     * cmsid to state (SubscribeStatusChecker tells a reserved one); null when the request fails.
     */
    suspend fun fetchStatuses(@AppointmentType type: Int, cmsIds: List<String>): Map<String, Int>? {
        return fetchAppointmentState(type, cmsIds)
    }

    /**
     * What is reserved: 0 a production (出品), 1 a long video, 2 a live, 3 an ad reservation
     * (AppointmentControllerFactory gives 3 to the ad controller).
     */
    @IntDef(0, 1, 2, 3)
    @Retention(AnnotationRetention.SOURCE)
    annotation class AppointmentType {
        companion object {
            /**
             * The report element of the reserve button: lives use the live reserve element, as
             * the live subscribe views do.
             */
            fun getElementId(@AppointmentType type: Int): String {
                return if (type == 2) "em_live_reserve" else "em_reserve"
            }
        }
    }
}
