/*
 * Registers a singleton VideoIdProvider whose id is the fully qualified class name of
 * VerticalVideoVideoActivity.
 */
package com.tencent.news.kkvideo.shortvideo

import com.tencent.news.kkvideo.video.VideoIdProvider
import com.tencent.news.qnrouter.annotation.Service

@Service(service = VideoIdProvider::class, singleton = true)
class VerticalVideoServiceImpl : VideoIdProvider {
    override fun getVideoId(): String {
        return VerticalVideoVideoActivity::class.java.name
    }
}
