/*
 * Contract for asking whether a video is currently playing and pausing it.
 */
package com.tencent.news.tag.biz.thing.view

interface VideoPlayController {
    fun isVideoPlaying(): Boolean
    fun pauseVideo()
}
