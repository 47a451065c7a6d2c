/*
 * Holds three optional device strings, each null by default, made Parcelable by Parcelize and
 * nested as ext in AdAppointmentDeviceInfo.
 */
package com.tencent.news.tad.services

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AdAppointmentDeviceEx (
    val devid : String? = null,
    val qimei : String? = null,
    val appver : String? = null
) : Parcelable
