/*
 * Bundles a code, a message and an appointment status into one Parcelable value.
 */
package com.tencent.news.ui.listitem.view.videoextra.subscribe

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, and every field may be null.
 */
@Parcelize
data class Appointment(val code: Int?, val message: String?, val data: AppointmentStatus?) : Parcelable
