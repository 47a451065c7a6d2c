/*
 * Holds a read-only playback index and whether playback there starts automatically.
 */
package com.tencent.news.kkvideo.shortvideo

/**
 * desc:播放位置状态封装
 */
class PlaybackPosition(position: Int, autoPlay: Boolean) {
    private var position: Int = position
    private var autoPlay: Boolean = autoPlay
    fun getPosition(): Int = position
    val isAutoPlay: Boolean get() = autoPlay
}
