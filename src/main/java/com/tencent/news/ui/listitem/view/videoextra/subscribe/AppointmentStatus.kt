/*
 * Wraps a parcelable appointment count and status for list items.
 */
package com.tencent.news.ui.listitem.view.videoextra.subscribe

import android.os.Parcelable
import com.tencent.news.utils.text.StringUtil
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppointmentStatus(
    val count: Int,
    val status: Int
): Parcelable {

    fun isAppointment() = status == 1

    /**
     * A count of zero or below shows the first-booking prompt instead.
     */
    fun orderDesc() = if (count > 0) "${StringUtil.formatInt(count)}人已预约" else "预约第一时间观看"


}
