/*
 * Receives playback position and duration updates once it is bound to a controller.
 */
package com.tencent.news.video.cast.controller

interface CastProgressListener : CastControllerBinder {
    fun updateProgress(position: Long, duration: Long)
}
