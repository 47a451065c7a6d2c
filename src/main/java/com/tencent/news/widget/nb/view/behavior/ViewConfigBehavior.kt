/*
 * Base holder for a video player wrapper and a VideoViewConfig provider; construction calls
 * getAuthHelper on the player.
 */
package com.tencent.news.widget.nb.view.behavior

import com.tencent.news.video.VideoPlayerWrapper
import com.tencent.news.video.view.viewconfig.VideoViewConfig

open class ViewConfigBehavior(var videoPlayer: VideoPlayerWrapper, var viewConfigProvider: () -> VideoViewConfig) {

    init {
        videoPlayer.getAuthHelper()
    }
}
