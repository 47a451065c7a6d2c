/*
 * Factory annotated @Api building a non-null VideoListCell from nullable context, section id and
 * VideoPlayer supplier.
 */
package com.tencent.news.video.list.cell

import android.content.Context
import com.tencent.news.kkvideo.VideoPlayer
import com.tencent.news.qnrouter.annotation.Api
import kotlin.jvm.functions.Function0

@Api
interface VideoListCellFactory {

    fun createVideoListCell(context: Context?, sectionId: String?, videoPlayerCallback: Function0<VideoPlayer?>?): VideoListCell
}
