package com.tencent.news.video.detail.longvideo.services

import android.content.Context
import com.tencent.news.kkvideo.config.VideoDataSource
import com.tencent.news.kkvideo.detail.longvideo.PageLifecycleDispatcher
import com.tencent.news.kkvideo.report.ReportPageState
import com.tencent.news.model.pojo.VideoParams
import com.tencent.news.model.pojo.VideoReportInfo
import com.tencent.news.qnplayer.ItemSource
import com.tencent.news.video.TNVideoView
import com.tencent.news.video.pip.PipParams

/**
 * Detail-page player of TV series and films: plays the chosen episode in the page's view and
 * reports it under the page's channel with the source the page was opened from.
 */
class TvLongVideoPlayer(
    context: Context,
    normalView: TNVideoView,
    listener: PageLifecycleDispatcher?,
    private val channelId: String?,
    private val refSource: String
) : LongVideoPagePlayer(context, normalView = normalView, listener = listener) {

    private var pipData: PipParams? = null

    override fun createDataSource(source: ItemSource): VideoDataSource {
        val item = source.item
        val vid = item.getPlayVideoInfo()?.getVid() ?: ""
        val params: VideoParams = VideoParams.Builder()
            .setItem(item)
            .setVid(vid)
            .setTitle(item.getTitle())
            .supportFhd(true)
            .create()
        pipData = PipParams(12, item)
            .withItemTitle(item, channelId)
            .withUrl(vid)
        val info = VideoReportInfo(item, channelId, ReportPageState.getPageName()).apply {
            isAutoPlay = if (source.isAutoPlay) 1 else 0
            putFlatParam("ref_source", refSource)
        }
        return VideoDataSource.getBuilder()
            .setVideoParams(params)
            .setVideoReportInfo(info)
            .build()
    }

    override fun preparePipData(): PipParams? = pipData
}
