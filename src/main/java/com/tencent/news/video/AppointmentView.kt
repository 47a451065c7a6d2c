/*
 * Contract for a view that shows appointment data: bind, refresh, show, close and dismiss it, plus
 * suspend checks that may return null.
 */
package com.tencent.news.video

import com.tencent.news.ui.listitem.view.videoextra.subscribe.AppointmentData

interface AppointmentView {

    fun reset()
    fun setActionCallback(callback: () -> Unit)
    fun bindAppointment(appointment: AppointmentData)
    fun refresh()
    suspend fun checkAppointed(): Boolean?
    suspend fun checkSubscribed(): Boolean?
    fun onShow()

    fun onCloseClick()

    fun getState(): Int
    fun dismiss()
}
