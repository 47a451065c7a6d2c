/*
 * Links player events to a PipSession. Starting real content applies the PipConfig, while an ad
 * start, completion, pause or stop all stop the session.
 */
package com.tencent.news.video.pip

import com.tencent.news.pip.PipConfig
import com.tencent.news.pip.content.PipSession
import com.tencent.news.video.PlayController
import com.tencent.news.video.interceptor.InterceptorListener

class PipVideoInterceptor(
    var videoPlayer: PlayController,
    var pipContent: PipSession,
    var pipConfig: PipConfig,
) : InterceptorListener {
    override fun onVideoStart() {
        // An ad start stops the session instead of configuring it, so the PipConfig is applied
        // only when real content starts.
        if (videoPlayer.isPlayingAD()) {
            pipContent.stop()
        } else {
            pipContent.setConfig(pipConfig)
        }
    }

    override fun onVideoComplete(isFirstFrameRenderStarted: Boolean) {
        pipContent.stop()
    }

    override fun onVideoPause() {
        pipContent.stop()
    }

    override fun onVideoStop(pos: Int, duration: Int, vid: String?) {
        pipContent.stop()
    }

    override fun onAdStart() {
        pipContent.stop()
    }
}
