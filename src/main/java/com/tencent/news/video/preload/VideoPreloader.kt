/*
 * Preloader contract adding positional preload, stop and reactivation.
 */
package com.tencent.news.video.preload

interface VideoPreloader : PreloadLifecycle {
    /**
     * Implementations without positional preloading can leave this unimplemented.
     */
    fun preloadAt(position: Int) {
        // no-op by default
    }

    fun stop()
    fun active()
}
