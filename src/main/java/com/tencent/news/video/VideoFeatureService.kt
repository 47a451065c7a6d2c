/*
 * Preloadable video feature registered as a non-singleton router service. preload builds a
 * VideoPlayerViewContainer on the application context and discards it, then returns the default
 * preload result. isPreloadEnabled always reports enabled. Each call also subscribes login events
 * and registers the bridge again.
 */
package com.tencent.news.video

import com.tencent.news.dynamicfeature.interfaces.PreloadableFeature
import com.tencent.news.global.AppInfo2
import com.tencent.news.kkvideo.KkVideoBridgeInitializer
import com.tencent.news.kkvideo.view.VideoPlayerViewContainer
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.video.list.longvideo.services.LoginEventHandler

@Service(implName = "L5_video", singleton = false)
class VideoFeatureService : PreloadableFeature {
    override fun preload(): Boolean {
        VideoPlayerViewContainer(AppInfo2.getApplication())
        return super.preload()
    }

    override fun isPreloadEnabled(): Boolean {
        LoginEventHandler.subscribeEvents()
        KkVideoBridgeInitializer.registerBridge()
        return true
    }
}
