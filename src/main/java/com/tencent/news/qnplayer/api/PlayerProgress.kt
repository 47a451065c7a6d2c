/*
 * Exposes playback duration and position, and seeks to a position, plainly or accurately.
 */
package com.tencent.news.qnplayer.api

interface PlayerProgress {
    val duration: Long
    val recordDuration: Long
    val currentPosition: Long

    fun seekTo(position: Int)

    /**
     * 跳转到指定位置
     */
    fun seekToAccurate(position: Int)
}
