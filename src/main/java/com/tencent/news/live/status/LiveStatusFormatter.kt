/*
 * Formats a live item's status as one debug string: both status values joined by a dash, then
 * start and end times.
 */
package com.tencent.news.live.status

import com.tencent.news.model.pojo.Item

object LiveStatusFormatter {

    @JvmStatic
    fun getStatusText(item: Item): String {
        return formatStatusInfo(item)
    }

    @JvmStatic
    fun formatStatusInfo(item: Item): String {
        // When live_info is null, each safe call gives null, which the template prints as "null".
        return "status = ${item.getRoseLiveStatus()}-${item.live_info?.live_status}, " +
                "time = ${item.live_info?.start_time} -> ${item.live_info?.end_time}"
    }

}
