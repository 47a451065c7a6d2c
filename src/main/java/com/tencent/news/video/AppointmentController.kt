package com.tencent.news.video

import com.tencent.news.ui.listitem.view.videoextra.subscribe.AppointmentData

/**
 * What the appointment tip (AppointmentView) asks of the business behind it: an ordinary
 * reservation (NormalAppointmentController) or an ad reservation (AdAppointmentController),
 * both adapted through AppointmentHolder and chosen by AppointmentControllerFactory.
 */
interface AppointmentController {
    fun bindAppointment(data: AppointmentData)

    /** After a successful reservation: confirm it to the user. */
    fun reset()

    fun setActionCallback(callback: Function0<Unit>)

    fun onShow()

    fun onCloseClick()

    fun refresh()

    fun dismiss()

    /** Whether the bound item is reserved already. */
    suspend fun isAppointment(): Boolean

    /** Reserves the bound item; true on success. */
    suspend fun appointment(): Boolean

    /** The string resource of the tip's text. */
    fun getState(): Int
}
