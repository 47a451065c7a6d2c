package com.tencent.news.tad.services

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 用于预约组件报名的设备信息
 */
@Parcelize
data class AdAppointmentDeviceInfo (

    val os : Int? = 2,

    val ext : AdAppointmentDeviceEx? = null,

    val ip : String? = null
) : Parcelable
