/*
 * Lifecycle hooks for stopping all preloading and releasing it on destruction.
 */
package com.tencent.news.video.preload

interface PreloadLifecycle {
    fun stopAll()
    fun onDestroy()
}
