/*
 * Experiment play policy: by default playing is allowed and pausing is not, while the per-cell and
 * per-position checks must be implemented.
 */
package com.tencent.news.kkvideo.player.exp

import com.tencent.news.video.list.cell.VideoPlayCell

interface ExpPlayerPolicy {
    /**
     * 是否可以播放
     */
    val isPlayEnabled: Boolean
        get() = true

    /**
     * 是否可以暂停视频
     */
    val isPauseEnabled: Boolean
        get() = false

    /**
     * 一些实验，可以播放视频
     */
    fun canPlayItem(position: Int, cell: VideoPlayCell, touchType: Int): Boolean

    /**
     * 一些实验，position 播放可用
     */
    fun isPositionActive(position: Int): Boolean
}
