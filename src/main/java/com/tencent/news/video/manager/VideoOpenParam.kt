/*
 * Playback options: skip start and end positions, both defaulting to 0, and autostart, defaulting
 * to true.
 */
package com.tencent.news.video.manager

data class VideoOpenParam @JvmOverloads constructor(
    /**
     * 用于记录视频开始位置
     */
    var skipStartPos: Long = 0L,

    /**
     * 用于记录视频结束位置
     */
    var skipEndPos: Long = 0L,

    /**
     * 视频是否自动播放
     */
    val autoStart: Boolean = true
)
