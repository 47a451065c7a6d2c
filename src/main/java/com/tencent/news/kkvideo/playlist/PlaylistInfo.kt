package com.tencent.news.kkvideo.playlist

import com.tencent.news.qnplayer.Playable

/**
 * 多视频选集历史数据
 */
interface PlaylistInfo {

    /**
     * 当前选集索引
     */
    val pos: Int

    /**
     * 是否自动播放（或者说是系统触发的播放，false：用户手动触发）
     */
    fun isAutoPlay(): Boolean

    /**
     * 需要记录的多视频数据
     */
    val extras: List<Playable?>?
}
