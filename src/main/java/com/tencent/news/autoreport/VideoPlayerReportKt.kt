/*
 * Connects a TNVideoEntity's player to VideoReport video reporting. buildVideoEntity copies vid,
 * extra, play type, content type, position and params into a VideoEntity.Builder. Binding adds the
 * video view and the entity's exposure and report flags. Updating adds the view only when asked
 * and always sets bizReady true.
 */
package com.tencent.news.autoreport

import com.tencent.qqlive.module.videoreport.VideoReport
import com.tencent.qqlive.module.videoreport.dtreport.video.data.VideoEntity

@JvmSynthetic
fun TNVideoEntity.bindVideoPlayer() = VideoReport.bindVideoPlayerInfo(
        player, buildVideoEntity().setVideoView(videoView)
        .bizReady(exposureEnabled)
        .ignoreReport(reportEnabled)
        .build()
)

private fun TNVideoEntity.buildVideoEntity() = VideoEntity.Builder()
        .setContentId(vid)
        .setPage(extra)
        .setPlayType(playType)
        .setContentType(contentType.value)
        .setVideoDuration(position.toInt())
        .addCustomParams(this.params)
        .setIdentifier(vid)

@JvmSynthetic
fun TNVideoEntity.updateVideoPlayer(withVideoView: Boolean) {
    val entity = buildVideoEntity()
    if (withVideoView) {
        entity.setVideoView(videoView)
    }
    VideoReport.updateVideoPlayerInfo(player, entity.bizReady(true).build())
}

@JvmSynthetic
fun unbindVideoPlayer(player: Any) = VideoReport.unbindVideoPlayerInfo(player)

/**
 * The listener is wrapped weakly, so the returned lambda must stay referenced by the caller or it
 * may never fire.
 */
@JvmSynthetic
fun Any?.setPageEventListener(listener: () -> Unit) = VideoReport.setPageEventListener(this, WeakPageEventListener(listener)).let { listener }
