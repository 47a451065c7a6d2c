/*
 * Bundles four optional report fields into one immutable value, each null unless set, that Android
 * can parcel between components.
 */
package com.tencent.news.tad.services

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AdAppointmentReportInfo(
    val req_type: Int? = null,
    val custom_str: String? = null,
    val behavior_type: Int? = null,
    val query_id: String? = null
) : Parcelable
