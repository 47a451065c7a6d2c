/*
 * Holds the VideoTracker and creates a PageTracker during construction for page tracking; that
 * PageTracker instance is not stored.
 */
package com.tencent.dt.guardian.track

import com.tencent.dt.guardian.Guardian
import com.tencent.dt.guardian.track.page.PageTracker
import com.tencent.dt.guardian.track.video.VideoTracker

class TrackManager(guardian: Guardian) : TrackProvider {
    override val videoTracker: VideoTracker = VideoTracker(guardian)

    init {
        // 页面监听
        PageTracker(guardian)
    }
}
