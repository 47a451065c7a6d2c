/*
 * Picks the appointment controller for a type: type 3 gets AdAppointmentController and every other
 * type gets NormalAppointmentController.
 */
package com.tencent.news.video.detail.longvideo.appointment

import com.tencent.news.ui.listitem.view.videoextra.subscribe.AppointmentRepo

object AppointmentControllerFactory {
    // 类型 3 使用广告预约控制器
    fun create(@AppointmentRepo.AppointmentType type: Int, view: AppointmentView): com.tencent.news.video.AppointmentView =
        if (type == 3) AdAppointmentController(type,view) else NormalAppointmentController(type,view)
}
