/*
 * Service registered as a VideoDetailHeaderFactory that creates a VideoAlbumHeader for a given
 * context.
 */
package com.tencent.news.kkvideo.detail.itemview

import android.content.Context

import com.tencent.news.kkvideo.player.VideoPlayerWrapper
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.video.list.cell.VideoDetailHeader
import com.tencent.news.video.list.cell.VideoDetailHeaderFactory

/**
 * 提供视频专辑头部的 Service
 */
@Service(service = VideoDetailHeaderFactory::class)
class VideoAlbumHeaderProvider : VideoDetailHeaderFactory {
    /**
     * The reported cell type is the value of VideoPlayerWrapper.sMaxVideoHeight, read on each
     * call.
     */
    override fun getCellType(): Int = VideoPlayerWrapper.sMaxVideoHeight
    override fun createDetailHeader(context: Context): VideoDetailHeader.AlbumHeader = VideoAlbumHeader(context)
}
