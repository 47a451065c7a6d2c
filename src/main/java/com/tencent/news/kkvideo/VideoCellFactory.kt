/*
 * A router service that builds plain KkVideoListCell instances. It casts the generic Function0
 * player supplier to the Kotlin function type that the cell's constructor takes.
 */
package com.tencent.news.kkvideo

import android.content.Context
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.video.list.cell.VideoListCell
import com.tencent.news.video.list.cell.VideoListCellFactory
import kotlin.jvm.functions.Function0

@Service
class VideoCellFactory: VideoListCellFactory {
    override fun createVideoListCell(
        activity: Context?,
        channelId: String?,
        getPlayerFunc: Function0<VideoPlayer?>?
    ): VideoListCell {
        return KkVideoListCell(activity, channelId, getPlayerFunc as (() -> VideoPlayer?)?)
    }
}
