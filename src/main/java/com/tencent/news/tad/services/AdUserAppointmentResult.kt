/*
 * Parcelable data holder for a user's appointment result; every field is nullable and defaults to
 * null, except reserved, which defaults to false.
 */
package com.tencent.news.tad.services

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AdUserAppointmentResult(
    val reserve_id: Int? = null,
    val reserved: Boolean? = false,
    val resv_state: Int? = null,
    val or_icon: String? = null,
    val or_title: String? = null,
    val or_desc: String? = null,
    val or_url: String? = null,
    val or_btn_text: String? = null
) : Parcelable
