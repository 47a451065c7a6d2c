/*
 * Holds an episode position, an auto-play flag and the passed playables, copied into a new
 * ArrayList, and exposes them through PlaylistInfo.
 */
package com.tencent.news.kkvideo.playlist

import com.tencent.news.qnplayer.Playable

/**
 * 多视频历史数据
 */
class PlaylistEntry @JvmOverloads constructor(pos: Int, autoPlay: Boolean, vararg items: Playable?) :
    PlaylistInfo {

    override val pos: Int

    private val autoPlay: Boolean

    override val extras: List<Playable?>?

    init {
        this.pos = pos
        this.autoPlay = autoPlay
        // Null entries in items are kept as they are.
        this.extras = items.toCollection(ArrayList())
    }

    override fun isAutoPlay(): Boolean = autoPlay
}
