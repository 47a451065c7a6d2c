package com.tencent.news.tad.business.utils

import android.view.View
import com.tencent.news.model.pojo.VideoParams
import com.tencent.news.qnrouter.annotation.Api

/**
 * 广告视频播放控制器。
 */
@Api
interface AdVideoController {
    /**
     * 附加视图，准备播放视频。
     */
    fun attachView(v: View?)

    /**
     * 播放指定广告视频。
     */
    fun playVideo(params: VideoParams?, isSeek: Boolean)

    /**
     * 查询视频时长。
     */
    fun getVideoDuration(vid: String?): Long
}
