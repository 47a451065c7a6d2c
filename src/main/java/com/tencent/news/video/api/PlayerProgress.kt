/*
 * Receives progress updates; duration and position default to zero unless overridden.
 */
package com.tencent.news.video.api

interface PlayerProgress {
    fun updateProgress(percentage: Int, position: Int, bufferingProgress: Boolean, videoStatusValue: Int)
    val duration: Int
        get() = 0

    val position: Int
        get() = 0
}
