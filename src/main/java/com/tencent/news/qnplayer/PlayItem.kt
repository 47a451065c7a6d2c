/*
 * Abstract base wrapping playback data of type D with mutable per-item state that starts
 * unprepared, unmuted and with zero duration.
 */
package com.tencent.news.qnplayer

/**
 * 播放内容
 *
 * [data] 播放数据
 */
abstract class PlayItem<D>(
    val data: D
) {
    var prepared = false

    var duration: Long = 0

    var muted: Boolean = false

    var segments: List<Playable>? = null

    var title: String = ""
}
