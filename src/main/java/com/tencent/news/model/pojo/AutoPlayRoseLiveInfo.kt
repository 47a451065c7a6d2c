package com.tencent.news.model.pojo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Live info of a rose live that a list plays on its own. status is the room code (1 live, 2 ended,
 * 7 replay/preview); oldStatus, once the status task stored one, is already on the item scale
 * (1 coming, 2 playing, 3 ended). Times are epoch seconds.
 */
@Parcelize
data class AutoPlayRoseLiveInfo(
    val status: Int = 0,
    val streamId: String? = null,
    val startTime: Long? = null,
    val serverTime: Long? = null,
    val timeStart: Long = 0L,
    val timeCurr: Long = 0L,
    var cmsId: String? = null,
    var oldStatus: Int? = null,
    val pid: String = "",
    val matchId: String? = null
) : Parcelable {

    /**
     * The status on the item scale: the stored oldStatus, else the room code mapped as
     * Int.mapToLiveStatus() does (1 -> 2, 2 -> 3, 7 -> 1, other -> -1).
     */
    fun mappedStatus(): Int {
        oldStatus?.let { return it }
        return when (status) {
            1 -> 2
            2 -> 3
            7 -> 1
            else -> -1
        }
    }

    /**
     * Seconds left until the live starts, never below 0.
     */
    fun remainSec(): Long = (timeStart - timeCurr).coerceAtLeast(0L)
}
