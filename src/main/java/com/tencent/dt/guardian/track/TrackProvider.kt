/*
 * TrackManager implements this interface, supplying one VideoTracker per instance.
 */
package com.tencent.dt.guardian.track

import com.tencent.dt.guardian.track.video.VideoTracker

/**
 * 埋点的插件接口
 * **/
interface TrackProvider {
    val videoTracker: VideoTracker
}
