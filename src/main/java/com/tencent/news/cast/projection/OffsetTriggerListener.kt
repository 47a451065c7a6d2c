/*
 * Seeks the cast player once to a fixed offset for one video: the first active event for the
 * tracked vid, with positive duration and offset at or below the threshold, calls seekTo, and
 * triggered then blocks any repeat.
 */
package com.tencent.news.cast.projection

import com.lanvenex.projection.api.ProjectionApi
import com.tencent.news.cast.api.PlayerEvent
import com.tencent.news.cast.api.PlayerListener
import com.tencent.news.cast.api.VideoInfo2
import com.tencent.news.cast.api.isActive

class OffsetTriggerListener(
    private val videoInfo: VideoInfo2,
    private val offsetThreshold: Long
) : PlayerListener {

    private var triggered = false

    override fun onPlayerEvent(event: PlayerEvent?, videoInfo: VideoInfo2?) {
        event ?: return
        videoInfo ?: return
        if (this.videoInfo.vid != videoInfo.vid) return
        if (videoInfo.duration <= 0) return
        // With threshold 30: offset 10 and PLAYING seeks to 30; offset 40 does nothing.
        if (videoInfo.offset > offsetThreshold) return
        if (triggered) return
        if (event.isActive()) {
            ProjectionApi.getInstance().seekTo(offsetThreshold.toInt())
            triggered = true
        }
    }
}
