package com.tencent.news.cast.api

interface VideoInfo2 {
    /**
     * 视频的名字
     */
    val title: String

    /**
     * 视频的 id
     */
    val vid: String

    /**
     * 视频对应的 专辑/剧集 的 id
     */
    val cid: String?
        get() = null


    /**
     * Optional like cid. The default getter returns null.
     */
    val pid: String?
        get() = null

    /**
     * 视频时长
     */
    val duration: Long

    /**
     * 视频进度
     */
    val offset: Long

    /**
     * Get VideoInfo-result
     */
    val result: String?
        get() = null

    /**
     * 是否是直播
     */
    val isLive: Boolean
        get() = false

    /**
     * 实际观看的视频链接
     */
    val streamUrl: String?
        get() = null

    /**
     * The default returns null. Implementations override it to describe a failure.
     */
    val errorMessage: String?
        get() = null
}
