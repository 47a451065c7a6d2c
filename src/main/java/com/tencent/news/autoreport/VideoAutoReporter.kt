package com.tencent.news.autoreport

/**
 * Java callers' door to the video player reporting of VideoPlayerReportKt.kt, whose functions are
 * hidden from Java (@JvmSynthetic).
 */
object VideoAutoReporter {

    @JvmStatic
    fun bindVideoPlayer(entity: TNVideoEntity) = entity.bindVideoPlayer()

    @JvmStatic
    fun updateVideoPlayer(entity: TNVideoEntity, withVideoView: Boolean) = entity.updateVideoPlayer(withVideoView)

    @JvmStatic
    fun unbindVideoPlayer(player: Any) = com.tencent.news.autoreport.unbindVideoPlayer(player)
}
