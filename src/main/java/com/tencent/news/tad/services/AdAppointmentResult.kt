/*
 * Wraps an optional return code, null by default, as a parcelable immutable result value.
 */
package com.tencent.news.tad.services

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AdAppointmentResult(
    val ret_code: Int? = null
) : Parcelable
