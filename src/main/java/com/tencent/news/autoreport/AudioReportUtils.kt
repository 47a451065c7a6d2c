/*
 * Binds a view's audio playback details to VideoReport: the view from AudioReportInfo is paired
 * with an AudioEntity built from its content id, page and extras, with play type fixed at 2.
 */
@file:JvmName("AudioReportUtils")

package com.tencent.news.autoreport

import com.tencent.qqlive.module.videoreport.VideoReport
import com.tencent.qqlive.module.videoreport.dtreport.audio.data.AudioEntity

/**
 * 向上报服务注册view对应的语音播放信息，上报的时候可以通过实现向上查找获取到语音播放信息
 */
fun bindAudioPlayerInfo(audioReportInfo: AudioReportInfo) {
    VideoReport.bindAudioPlayerInfo(
        audioReportInfo.getAudioView(),
        AudioEntity.Builder()
            .setContentId(audioReportInfo.contentId)
            .setPage(audioReportInfo.page)
            .addCustomParams(audioReportInfo.extras)
            .setPlayType(2)
            .build()
    )
}
