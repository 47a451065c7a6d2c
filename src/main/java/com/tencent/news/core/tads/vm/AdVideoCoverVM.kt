/*
 * Holds the formatted video duration text for an ad cover, built once by create.
 */
package com.tencent.news.core.tads.vm

import com.tencent.news.album.utils.DurationFormatter
import com.tencent.news.core.tads.model.IKmmAdOrder

class AdVideoCoverVM : IAdVM {

    var durationStr: String = ""

    private fun buildDurationStr(order: IKmmAdOrder) {
        // A missing res or duration, or any value not above zero, yields an empty string.
        val duration = order.res?.videoDuration ?: 0L
        durationStr = if (duration > 0) DurationFormatter.formatDuration(duration) else ""
    }

    fun buildData(order: IKmmAdOrder) {
        buildDurationStr(order)
    }

    companion object {
        fun create(order: IKmmAdOrder) = AdVideoCoverVM().also {
            it.buildData(order)
        }
    }
}
