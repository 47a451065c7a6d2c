package com.tencent.news.video.behavior

import com.tencent.news.model.pojo.VideoParams
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo

/**
 * 视频场景行为定义.
 */
interface Behavior {
    /**
     * Identifies the behavior, for example "SeekAtRender" for SeekAtRenderBehavior.
     */
    val name: String

    /**
     * 是否在首帧渲染时 seek, 默认 false
     */
    fun isSeekAtRender(): Boolean = false

    /**
     * 是否保持 player 已加载状态, 默认 false
     */
    fun isKeepLoaded(): Boolean = false

    /**
     * 将 skipStart 跳过位置写入 TVKPlayerVideoInfo
     */
    fun applySkipStart(pos: Long, vi: TVKPlayerVideoInfo, params: VideoParams?)
}
