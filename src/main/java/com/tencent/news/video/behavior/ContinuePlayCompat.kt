/*
 * Picks a continue-play strategy from a remote integer config and uses it to write the start
 * position into the player's video info before playback. It can also seek the shared
 * VideoPlayManager when the page is entered or left. The strategy is resolved lazily by the first
 * log call in init, so it stays fixed for the object's life.
 */
package com.tencent.news.video.behavior

import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.log.LogFacade
import com.tencent.news.model.pojo.VideoParams
import com.tencent.news.video.VideoPlayManager
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo

internal class ContinuePlayCompat(
    tagInfo: String,
    private val videoPlayManager: VideoPlayManager
) {
    private val strategy: Behavior by lazy {
        // The default is 1 when the key is absent. Values 2 and 3 both map to
        // SeekAtRenderBehavior, and any other value maps to LegacyStrategy.
        when (RDConfig.getInt("video_continue_play_strategy", 1)) {
            1 -> FilterATimeStrategy
            2 -> SeekAtRenderBehavior
            3 -> SeekAtRenderBehavior
            else -> LegacyStrategy
        }
    }
    private val logTag: String = tagInfo

    init {
        logStrategy("init")
    }

    fun prepareVideo(
        startSeek: Long,
        videoInfo: TVKPlayerVideoInfo,
        videoParams: VideoParams?
    ): TVKPlayerVideoInfo {
        // The strategy updates videoInfo in place, and the same object is returned to the caller.
        strategy.applySkipStart(startSeek, videoInfo, videoParams)
        // The disable flag is read only so it can be logged next to the start position.
        val disable = videoInfo.getConfigMapValue("disable_preview_feature", "")
        logStrategy("startPos: ${videoInfo.skipStartPositionMs}, disable: $disable")
        return videoInfo
    }

    private fun logStrategy(info: String) {
        LogFacade.warnMessage(logTag, "ContinuePlay, strategy = ${strategy.name}: $info")
    }

    fun seekOnEnter(startSeek: Long) {
        if (strategy.isKeepLoaded()) {
            seekToPosition(startSeek)
        }
    }

    fun seekOnExit(startSeek: Long) {
        if (strategy.isSeekAtRender()) {
            seekToPosition(startSeek)
        }
    }

    private fun seekToPosition(startSeek: Long) {
        // Zero or negative positions cause no seek, and the Long is narrowed to Int for seekTo.
        if (startSeek > 0) {
            logStrategy("seekTo = $startSeek")
            videoPlayManager.seekTo(startSeek.toInt())
        }
    }
}
