/*
 * Adapts an AppointmentView banner to the business-side AppointmentView interface at a given
 * position. It keeps the last bound AppointmentData and leaves every other callback empty, for
 * subclasses to override.
 */
package com.tencent.news.video.detail.longvideo.appointment

import com.tencent.news.ui.listitem.view.videoextra.subscribe.AppointmentData

/**
 * 预约面板适配器，将[AppointmentView]适配成业务侧通用接口
 * */
abstract class AppointmentHolder(
    val position: Int,
    val bannerView: AppointmentView,
) : com.tencent.news.video.AppointmentView {

    /**
     * Holds the most recent bindAppointment argument; stays null until the first bind.
     */
    var data: AppointmentData? = null

    override fun bindAppointment(data: AppointmentData) {
        this.data = data
    }

    override fun reset() {

    }

    override fun setActionCallback(callback: Function0<Unit>) {

    }

    override fun onShow() {

    }

    override fun onCloseClick() {

    }

    override fun refresh() {

    }

    override fun dismiss() {

    }
}
