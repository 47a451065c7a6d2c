/*
 * Minimal contract for starting, pausing and querying video playback.
 */
package com.tencent.news.qnplayer.ui

interface VideoPlaybackControl {

    /**
     * 开始播放.
     */
    fun play()

    /**
     * 暂停播放.
     */
    fun pause()

    fun isPlaying(): Boolean
}
