/*
 * Makes a ListVideoPlayer play inside a detail-style container. It uses a caller-set VideoPageHost
 * when one exists, otherwise a default one, and reschedules auto-play whenever visibility changes.
 */
package com.tencent.news.kkvideo.player

import com.tencent.news.kkvideo.VideoPlayer
import com.tencent.news.kkvideo.view.VideoPageHost

class ContainerPlayerController : ListVideoPlayer{

    constructor(player: VideoPlayer?) : super(player)

    private var defaultContainer = DefaultVideoContainer()

    private var customContainer: VideoPageHost? = null

    fun setCustomContainer(container: VideoPageHost?) {
        this.customContainer = container
    }

    override fun isDetailFragmentShowing(): Boolean {
        return true
    }

    override fun getVideoViewContainer(): VideoPageHost {
        val host = customContainer ?: defaultContainer
        // Also stores the chosen host in detailView, so each call keeps it in step with the
        // current custom container.
        detailView = host
        return host
    }

    override fun setVisibleToUser(visible: Boolean) {
        super.setVisibleToUser(visible)
        // Drops any pending autoPlayRunnable before posting a new one, which then runs at once
        // when shown and after 150 ms when hidden.
        handler.removeCallbacks(autoPlayRunnable)
        handler.postDelayed(autoPlayRunnable, if (visible) 0L else 150L)
    }

    class DefaultVideoContainer : VideoPageHost
}
