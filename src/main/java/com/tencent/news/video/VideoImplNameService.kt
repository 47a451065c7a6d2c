/*
 * Router service whose implementation name is read once, at construction, from the default
 * VideoIdProvider's video id.
 */
package com.tencent.news.video

import com.tencent.news.kkvideo.video.VideoIdProvider
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.qnrouter.service.Services

@Service
class VideoImplNameService : ImplNameApi {

    /**
     * Runs before the implName initializer and throws IllegalArgumentException if VideoIdProvider
     * is not an interface.
     */
    init {
        require(VideoIdProvider::class.java.isInterface) { "receiver must be interface" }
    }

    /**
     * Empty when the provider lookup returns null.
     */
    private val implName = Services.get(VideoIdProvider::class.java, "_default_impl_", null)?.getVideoId().orEmpty()

    override fun getImplName(): String {
        return implName
    }
}
