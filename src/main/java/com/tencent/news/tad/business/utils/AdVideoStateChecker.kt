package com.tencent.news.tad.business.utils

import android.view.ViewGroup
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.tad.business.data.IStreamItem

/**
 * feeds 自有播放器状态查询接口。
 */
@Api
interface AdVideoStateChecker {
    /** 判断 item 是否为广告视频 item。 */
    fun isVideoItem(item: Item?): Boolean

    /** 获取 item 的视频播放地址。 */
    fun getVideoUrl(item: Item?): String?

    /** 判断 item 是否可以播放视频。 */
    fun isPlayable(item: IStreamItem?): Boolean

    /** 判断 view 是否为视频布局。 */
    fun isVideoLayout(v: ViewGroup?): Boolean

    /** 设置 view 的播放状态。 */
    fun setPlaying(v: ViewGroup?, isPlaying: Boolean)

    /** 暂停 view 上绑定的视频。 */
    fun pauseVideo(childView: ViewGroup?)

    /** 恢复 view 上绑定的视频。 */
    fun resumeVideo(childView: ViewGroup?)

    /**
     * 当前是否有广告视频在流内播放。
     *
     * 这个不准，尽量不要用了；建议用：isAdVideoBaseLayoutPlaying
     */
    @Deprecated(message = "这个不准，尽量不要用了；建议用：isAdVideoBaseLayoutPlaying")
    fun isVideoPlaying(): Boolean
}
