package com.tencent.ilive.cast

import com.tencent.ilivesdk.newsavplayerbuilderservice_interface.PlayRequest
import com.tencent.news.video.cast.model.CastSessionInfo
import com.tencent.news.video.cast.model.CastSourceInfo

class LiveCastVideoInfo(private var roomInfo: PlayRequest, private var title: String) : CastSessionInfo {

    /**
     * Starts empty and is filled through setStreamUrl once a playable link is known.
     */
    private var dlnaUrl: String? = ""
    private var duration = 0L
    private var offset = 0L

    /**
     * Reading isLive here is safe because roomInfo is a constructor property set before this
     * initializer; non-live rooms get an empty pid.
     */
    private var pid: String = if (isLive()) roomInfo.pid else ""

    // 视频ID
    private var vid = roomInfo.videoId

    override fun getCid(): String? {
        return super.getCid()
    }

    override fun getDuration(): Long {
        return duration
    }

    override fun getOffset(): Long {
        return offset
    }

    override fun getPid(): String {
        return pid
    }

    override fun getResult(): String? {
        return super.getResult()
    }

    override fun getTitle(): String {
        return title
    }

    override fun getVid(): String {
        return vid
    }

    /**
     * Video type 0 marks a live room; every other type is treated as non-live.
     */
    override fun isLive(): Boolean {
        return roomInfo.videoType == 0
    }

    /**
     * 获取底层的播放链接
     */
    override fun getStreamUrl() = dlnaUrl

    /**
     * 获取底层的播放详细信息
     */
    override fun getSource(): CastSourceInfo? {
        return playInfo
    }

    override fun getErrorMessage(): String? {
        return super.getErrorMessage()
    }

    /**
     * 设置播放链接
     */
    override fun setStreamUrl(url: String?) {
        dlnaUrl = url
    }

    private var playInfo: CastSourceInfo? = null
}
