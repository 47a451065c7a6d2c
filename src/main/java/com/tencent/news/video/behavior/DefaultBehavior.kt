/*
 * Gives each scene a named behavior whose seek-at-render and keep-loaded flags come from the
 * constructor.
 */
package com.tencent.news.video.behavior

import com.tencent.news.model.pojo.VideoParams
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo

/**
 * 默认行为实现. skipStart 取 VideoParams.mSkipStartMs, 负值或无参数时写入 0
 */
open class DefaultBehavior(
    override val name: String,
    private val keepLoaded: Boolean = false,
    private val seekAtRender: Boolean = false
) : Behavior {
    override fun isSeekAtRender(): Boolean = seekAtRender
    override fun isKeepLoaded(): Boolean = keepLoaded

    override fun applySkipStart(pos: Long, vi: TVKPlayerVideoInfo, params: VideoParams?) {
        // An mSkipStartMs of 1500 is written as is, while -1 or null params write 0.
        vi.setSkipStartPositionMs(params?.let { it.mSkipStartMs.takeIf { ms -> ms >= 0 } } ?: 0)
    }
}
